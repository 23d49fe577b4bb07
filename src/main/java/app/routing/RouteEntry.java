package app.routing;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * Pairs a type with its ResourceEncoder route handler; both fields are set once.
 */
public final class RouteEntry {
    public final Class type;
    public final ResourceEncoder routeHandler;

    public RouteEntry(Class type, ResourceEncoder routeHandler) {
        this.type = type;
        this.routeHandler = routeHandler;
    }
}
