// Stand-in: R8's short name for Kotlin collection helpers; each call goes on to kotlin.collections.CollectionsKt.
package q3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class d_2 {
    public static ArrayList h0(Collection collection) {
        return (ArrayList) CollectionsKt.toMutableList(collection);
    }

    public static List f0(Comparator comparator, Iterable iterable) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static Object e0(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }
}
