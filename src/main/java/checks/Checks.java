package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null and initialisation checks under the names the callers use. */
public final class Checks {
    private Checks() {
    }

    /** Throws when a non-null parameter is null. */
    public static void checkParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Throws for a lateinit property read before it was set. */
    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
