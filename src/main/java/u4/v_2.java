package u4;

import androidx.room.TransactionElement;

/** The key of an open database transaction in a coroutine context. */
public final class v_2 {
    public static final TransactionElement.Key a = TransactionElement.Key;

    private v_2() {
    }
}
