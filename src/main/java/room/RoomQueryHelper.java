package room;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/** Room's query pool and coroutine query call under the names the DAOs use. */
public final class RoomQueryHelper {
    private RoomQueryHelper() {
    }

    /** A pooled query for sql with this many arguments. */
    public static RoomSQLiteQuery acquire(int argumentCount, String sql) {
        return RoomSQLiteQuery.acquire(sql, argumentCount);
    }

    /** Runs the query callable off the caller's thread, cancellable through signal. */
    public static <R> Object execute(RoomDatabase database, CancellationSignal signal, Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }
}
