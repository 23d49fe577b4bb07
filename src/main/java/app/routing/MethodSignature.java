package app.routing;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Holds an owner type, a return type and the ResourceDecoder handler for that pair.
 */
public final class MethodSignature {
    public final Class ownerType;
    public final Class returnType;
    public final ResourceDecoder handler;

    public MethodSignature(Class ownerType, Class returnType, ResourceDecoder handler) {
        this.ownerType = ownerType;
        this.returnType = returnType;
        this.handler = handler;
    }
}
