/*
 * CursorUtil subclass whose instances are all equal to each other. LAST, built with 9, is its
 * shared instance, and toString gives "Last".
 */
package app.text;

import cursor.CursorUtil;

public final class LastTransformation extends CursorUtil {

    public static final LastTransformation LAST = new LastTransformation(9);

    public LastTransformation(final int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LastTransformation)) {
            return false;
        }
        // Any LastTransformation equals any other, so the fixed hashCode stays consistent with
        // equals.
        return true;
    }

    @Override
    public final int hashCode() {
        return 967869129;
    }

    @Override
    public String toString() {
        return "Last";
    }
}
