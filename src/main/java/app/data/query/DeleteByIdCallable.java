/*
 * Deletes one row by id as a Callable, so that callers such as RankingDaos.deleteById can pass it
 * to CoroutinesRoom.execute. The id is bound to a shared prepared statement taken from EventDaos
 * or RankingDaos, and the delete runs inside a transaction. The statement is acquired before the
 * transaction and released after it ends, and the transaction is marked successful only when the
 * delete returns normally.
 */
package app.data.query;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class DeleteByIdCallable implements Callable {
    public final int variant;
    /**
     * Must be an EventDaos when variant is 0 and a RankingDaos otherwise; any other pairing fails
     * with ClassCastException in call().
     */
    public final Object owner;
    /**
     * Bound to placeholder 1 of the owner's delete statement.
     */
    public final long id;

    public DeleteByIdCallable(Object owner, long id, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Variant 0 deletes through EventDaos, every other variant through RankingDaos.
        switch (this.variant) {
            case 0:
                EventDaos eventDaos = (EventDaos) this.owner;
                SharedSQLiteStatement sharedSqliteStatementB = eventDaos.deleteQuery;
                RoomDatabase roomDatabase = eventDaos.database;
                // The shared statement is taken once and handed back in the outer finally, so it
                // returns for reuse even when beginning or ending the transaction throws.
                SupportSQLiteStatement sqliteStatementPrepare = sharedSqliteStatementB.acquire();
                // Bound before the transaction opens. For example, id 42 makes the statement
                // delete the row whose key is 42.
                sqliteStatementPrepare.bindLong(1, this.id);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        sqliteStatementPrepare.executeUpdateDelete();
                        // The commit is marked only if the delete returned normally. The end below runs on both
                        // paths.
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSqliteStatementB.release(sqliteStatementPrepare);
                }
                // Unit lets this Callable stand behind a suspend function that returns Unit.
                return Unit.INSTANCE;
            default:
                // RankingDaos.deleteById builds this callable with variant 1, which reaches this
                // branch.
                RankingDaos rankingDaos = (RankingDaos) this.owner;
                SharedSQLiteStatement sharedSqliteStatementC = rankingDaos.deleteStatement;
                RoomDatabase roomDatabase2 = rankingDaos.database;
                SupportSQLiteStatement sqliteStatementPrepare2 = sharedSqliteStatementC.acquire();
                sqliteStatementPrepare2.bindLong(1, this.id);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        sqliteStatementPrepare2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSqliteStatementC.release(sqliteStatementPrepare2);
                }
                return Unit.INSTANCE;
        }
    }
}
