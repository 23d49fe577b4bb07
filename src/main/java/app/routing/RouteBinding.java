package app.routing;

import com.bumptech.glide.load.Encoder;

/**
 * Pairs a type with the Encoder handler bound to it; both are fixed.
 */
public final class RouteBinding {
    public final Class type;
    public final Encoder handler;

    public RouteBinding(Class type, Encoder handler) {
        this.type = type;
        this.handler = handler;
    }
}
