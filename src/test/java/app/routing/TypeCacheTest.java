/*
 * Checks that TypeCache.put stores a Glide LoadPath under a MultiClassKey built from its three
 * classes in the given order, and stores TypeCache.EMPTY in place of a null path. Each lookup uses
 * a newly built key, so the test depends on MultiClassKey's equality of values, not on the same
 * instance.
 */
package app.routing;

import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;
import java.util.Collections;
import org.junit.Test;

public class TypeCacheTest {
    @Test
    public void putStoresTheSpecUnderItsTripleAndNullAsEmpty() {
        TypeCache cache = new TypeCache();
        cache.put(String.class, Integer.class, Long.class, null);
        assertSame(TypeCache.EMPTY, cache.entries.get(new MultiClassKey(String.class, Integer.class, Long.class)));
        // A LoadPath with one DecodePath and a UnitTranscoder is enough to make a distinct object
        // for assertSame.
        LoadPath spec = new LoadPath(String.class, Integer.class, Long.class, Collections.singletonList(
                new DecodePath(String.class, Integer.class, Long.class, Collections.emptyList(), UnitTranscoder.get(), null)), null);
        // The same classes in a different order form a separate key from the first entry.
        cache.put(Integer.class, String.class, Long.class, spec);
        assertSame(spec, cache.entries.get(new MultiClassKey(Integer.class, String.class, Long.class)));
    }
}
