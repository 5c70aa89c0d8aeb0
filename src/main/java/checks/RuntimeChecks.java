package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null and initialisation checks under the names the callers use. */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    /** Throws when a non-null parameter is null. */
    public static void checkParameterNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
