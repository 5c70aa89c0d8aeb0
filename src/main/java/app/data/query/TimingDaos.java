/*
 * Stores shortcuts. insertShortcut runs DaoCallable variant 12 as a transactional write through
 * CoroutinesRoom.execute, and getDatabase exposes the database kept in __db.
 */
package app.data.query;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.Shortcut;

import androidx.room.RoomDatabase;

public final class TimingDaos implements ShortcutsDaos {
    public final RoomDatabase __db;
    /**
     * Built with variant 1 and no owner, unlike RankingDaos' adapter, which receives the DAO.
     */
    public final DaoInsertAdapter __insertAdapterOfTimingEntity;

    public TimingDaos(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfTimingEntity = new DaoInsertAdapter(__db, 1);
    }

    /** The database the shortcut queries run on. */
    public final RoomDatabase getDatabase() {
        return this.__db;
    }

    @Override
    public final Object insertShortcut(Shortcut shortcut, Continuation<? super Unit> continuation) {
        // true makes CoroutinesRoom run the write inside a transaction.
        return CoroutinesRoom.execute(this.__db, true, new DaoCallable(12, this, shortcut), (Continuation) continuation);
    }
}
