/*
 * Argument failures: one method throws IllegalArgumentException directly, and the other passes its
 * condition, message and value to Guava's checkArgument.
 */
package checks;

/** Failure helper the callers reach under this name. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void checkArgument(long value, String message, boolean expression) {
        com.google.common.base.Preconditions.checkArgument(expression, message, value);
    }
}
