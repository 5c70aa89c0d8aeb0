/*
 * Forwards two static calls unchanged to RoomQueryHelper: taking a pooled query for a SQL string,
 * and running a query callable from a coroutine.
 */
package u4;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import room.RoomQueryHelper;

/** Room's query pool and coroutine query call under the names the DAOs use. */
public final class c_2 {
    private c_2() {
    }

    public static RoomSQLiteQuery a(int argumentCount, String sql) {
        return RoomQueryHelper.acquire(argumentCount, sql);
    }

    /**
     * Returns Object because, as a suspending call seen from Java, it may give the suspension
     * marker instead of the result.
     */
    public static <R> Object c(RoomDatabase database, CancellationSignal signal, Callable<R> callable, Continuation<? super R> continuation) {
        return RoomQueryHelper.execute(database, signal, callable, continuation);
    }
}
