package validation;

import androidx.room.RoomOpenHelper;

/** Room's schema check result, taking the message first. */
public final class ValidationResult extends RoomOpenHelper.ValidationResult {
    public ValidationResult(String expectedFoundMsg, boolean isValid) {
        super(isValid, expectedFoundMsg);
    }
}
