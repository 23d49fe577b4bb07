package app.routing;

import B0.k_2;

/**
 * Holds an owner type, a return type and the k_2 handler for that pair.
 */
public final class MethodSignature {
    public final Class ownerType;
    public final Class returnType;
    public final k_2 handler;

    public MethodSignature(Class ownerType, Class returnType, k_2 handler) {
        this.ownerType = ownerType;
        this.returnType = returnType;
        this.handler = handler;
    }
}
