/*
 * Passes its length argument unchanged to the CursorUtil constructor and adds nothing else.
 */
package app.text;

import cursor.CursorUtil;

public final class LengthFilter extends CursorUtil {

    public LengthFilter(final int length) {
        super(length);
    }
}
