package checks;

/** Failure helper the callers reach under this name. */
public final class InlineChecks {
    private InlineChecks() {
    }

    public static void throwIllegalStateException(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
