package app.routing;

import B0.b_2;

/**
 * Pairs a type with the b_2 handler bound to it; both are fixed.
 */
public final class RouteBinding {
    public final Class type;
    public final b_2 handler;

    public RouteBinding(Class type, b_2 handler) {
        this.type = type;
        this.handler = handler;
    }
}
