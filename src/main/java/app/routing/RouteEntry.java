package app.routing;

import B0.l_2;

/**
 * Pairs a type with its l_2 route handler; both fields are set once.
 */
public final class RouteEntry {
    public final Class type;
    public final l_2 routeHandler;

    public RouteEntry(Class type, l_2 routeHandler) {
        this.type = type;
        this.routeHandler = routeHandler;
    }
}
