/*
 * Inserts one Event in a transaction on the EventDaos database. Variant 0 inserts with
 * eventInsertAdapter. Any other variant upserts through eventUpsert: it tries the insert and
 * updates when a constraint conflicts. Both variants return Unit so they fit Unit-returning
 * suspend functions run by CoroutinesRoom.execute.
 */
package app.data.query;

import android.database.sqlite.SQLiteConstraintException;

import app.chat2.EventUpsertAdapter;
import java.util.concurrent.Callable;

import kotlin.Unit;
import nu.veldezo.event_core.data.model.Event;
import androidx.room.RoomDatabase;

public final class InsertEventCallable implements Callable {
    public final int variant;
    public final EventDaos eventDaos;
    public final Event event;

    /**
     * Variant 0 selects a plain insert, and any other value selects insert-or-update.
     */
    public InsertEventCallable(EventDaos eventDaos, Event event, int variant) {
        this.variant = variant;
        this.eventDaos = eventDaos;
        this.event = event;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.variant) {
            case 0:
                EventDaos eventDaos = this.eventDaos;
                RoomDatabase roomDatabase = eventDaos.database;
                roomDatabase.beginTransaction();
                try {
                    eventDaos.eventInsertAdapter.insertEvent(this.event);
                    // The commit is marked only after insertEvent returns without throwing. The end runs
                    // either way.
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return Unit.INSTANCE;
            default:
                EventDaos eventDaos2 = this.eventDaos;
                RoomDatabase roomDatabase2 = eventDaos2.database;
                roomDatabase2.beginTransaction();
                try {
                    // The casts below rely on EventDaos having built this pair from an
                    // EventInsertAdapter and a ParticipantUpsertDao, as its constructor does.
                    EventUpsertAdapter eventUpsertAdapter = eventDaos2.eventUpsert;
                    Event event2 = this.event;
                    // Only SQLiteConstraintException is caught. Any other failure skips the commit and
                    // propagates after the transaction ends.
                    try {
                        ((EventInsertAdapter) eventUpsertAdapter.insertAdapter).insertEvent(event2);
                    } catch (SQLiteConstraintException e) {
                        // A conflicting row falls back to an update.
                        EventUpsertAdapter.checkUniqueConstraint(e);
                        ((ParticipantUpsertDao) eventUpsertAdapter.updateAdapter).upsert(event2);
                    }
                    roomDatabase2.setTransactionSuccessful();
                } finally {
                    // Runs after the commit mark, or after an escaping exception, so the
                    // transaction is always closed.
                    roomDatabase2.endTransaction();
                }
                return Unit.INSTANCE;
        }
    }
}
