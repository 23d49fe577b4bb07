package app.routing;

import com.bumptech.glide.load.model.ModelLoaderFactory;

/**
 * Holds an owner type, a return type and the ModelLoaderFactory handler for that pair.
 */
public final class MethodSignature {
    public final Class ownerType;
    public final Class returnType;
    public final ModelLoaderFactory handler;

    public MethodSignature(Class ownerType, Class returnType, ModelLoaderFactory handler) {
        this.ownerType = ownerType;
        this.returnType = returnType;
        this.handler = handler;
    }
}
