package validation;

import dagger.hilt.internal.Preconditions;

/** Hilt's state check under the name the fragment bases use. */
public final class CacheValidator {
    private CacheValidator() {
    }

    public static void checkState(boolean condition, String message) {
        Preconditions.checkState(condition, message);
    }
}
