package checks;

import dagger.hilt.internal.Preconditions;

/** Hilt's state checks under the names the fragment bases use. */
public final class CacheValidator {
    private CacheValidator() {
    }

    public static void checkArgument(boolean condition, String message) {
        Preconditions.checkState(condition, message);
    }

    public static void validate(boolean condition, String message) {
        Preconditions.checkState(condition, message);
    }
}
