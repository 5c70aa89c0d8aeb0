package app.data.query;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.room.RoomDatabase;

/**
 * Deletes one row by id. The owner's type must match variant: 0 needs EventDaos and any other
 * value needs RankingDaos, or the cast throws ClassCastException.
 */
public final class DeleteByIdCallable implements Callable {
    public final int variant;
    public final Object owner;
    public final long id;

    public DeleteByIdCallable(Object obj, long j, int i) {
        this.variant = i;
        this.owner = obj;
        this.id = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Variant 0 deletes through EventDaos, every other variant through RankingDaos.
        switch (this.variant) {
            case 0:
                EventDaos eventDaos = (EventDaos) this.owner;
                long j = this.id;
                SharedSQLiteStatement sharedSqliteStatementB = eventDaos.deleteQuery;
                RoomDatabase roomDatabase = eventDaos.database;
                SupportSQLiteStatement sqliteStatementPrepare = sharedSqliteStatementB.a();
                // Bind indexes start at 1, so this fills the statement's first placeholder.
                sqliteStatementPrepare.bindLong(1, j);
                // The outer finally releases the statement even if the statement call or the
                // transaction calls throw.
                try {
                    roomDatabase.c();
                    try {
                        sqliteStatementPrepare.f();
                        // p() is reached only if f() returned normally. l() below runs on both
                        // paths.
                        roomDatabase.p();
                    } finally {
                        roomDatabase.l();
                    }
                } finally {
                    sharedSqliteStatementB.release(sqliteStatementPrepare);
                }
                return Unit.INSTANCE;
            default:
                RankingDaos rankingDaos = (RankingDaos) this.owner;
                long j2 = this.id;
                SharedSQLiteStatement sharedSqliteStatementC = rankingDaos.deleteStatement;
                RoomDatabase roomDatabase2 = rankingDaos.database;
                SupportSQLiteStatement sqliteStatementPrepare2 = sharedSqliteStatementC.a();
                // Same binding and ordering as variant 0, but against the ranking delete
                // statement.
                sqliteStatementPrepare2.bindLong(1, j2);
                try {
                    roomDatabase2.c();
                    try {
                        sqliteStatementPrepare2.f();
                        roomDatabase2.p();
                    } finally {
                        roomDatabase2.l();
                    }
                } finally {
                    sharedSqliteStatementC.release(sqliteStatementPrepare2);
                }
                return Unit.INSTANCE;
        }
    }
}
