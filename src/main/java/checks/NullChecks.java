package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null and initialisation checks under the names the callers use. */
public final class NullChecks {
    private NullChecks() {
    }

    /** Throws when a non-null parameter is null. */
    public static void requireParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Throws for a lateinit property read before it was set. */
    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
