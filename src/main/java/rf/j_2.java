package rf;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's parameter and equality checks under the names the callers use. */
public final class j_2 {
    private j_2() {
    }

    public static void o(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean f(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
