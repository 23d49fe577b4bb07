/*
 * Caches Glide LoadPath objects under a key made of three classes, guarding writes with a lock on
 * the map itself. put wraps the classes in a MultiClassKey and stores the shared EMPTY path when
 * the spec is null, so the map never holds a null value.
 */
package app.routing;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

public final class TypeCache {
    
    public final ArrayMap entries = new ArrayMap();
    public final AtomicReference latest = new AtomicReference();
    
    // Stored in place of a missing spec
    public static final LoadPath EMPTY = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), UnitTranscoder.get(), null)), null);
    
    public final void put(Class a, Class b, Class c, LoadPath spec) {
        // ArrayMap is not thread-safe, so readers must lock on entries too to see each put
        // complete.
        synchronized (entries) {
            entries.put(new MultiClassKey(a, b, c), spec == null ? EMPTY : spec);
        }
    }
}
