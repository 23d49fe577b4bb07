// Stand-in: R8's short name for Kotlin's collection-size helper; the call goes on to kotlin.collections.CollectionsKt.
package q3;

import kotlin.collections.CollectionsKt;

public final class f_2 {
    public static int c0(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
