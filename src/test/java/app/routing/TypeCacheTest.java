package app.routing;

import static org.junit.Assert.assertSame;

import com.bumptech.glide.util.MultiClassKey;
import org.junit.Test;

public class TypeCacheTest {
    @Test
    public void putKeysOnTripleAndStoresNullAsEmpty() {
        TypeCache cache = new TypeCache();
        cache.put(String.class, Integer.class, Long.class, null);
        assertSame(TypeCache.EMPTY, cache.entries.get(new MultiClassKey(String.class, Integer.class, Long.class)));
    }
}
