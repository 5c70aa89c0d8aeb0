package validation;

import com.google.android.gms.common.internal.Preconditions;

/** Play services' argument check under the name the callers use. */
public final class Validator {
    private Validator() {
    }

    /** Throws IllegalArgumentException when value is empty; name is the message. */
    public static String validate(String value, String name) {
        return Preconditions.checkNotEmpty(value, name);
    }
}
