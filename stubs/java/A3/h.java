// Stand-in: R8's short name for Kotlin's null-check helpers; each call goes on to kotlin.jvm.internal.Intrinsics.
package A3;

import kotlin.jvm.internal.Intrinsics;

public final class h {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void g(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
