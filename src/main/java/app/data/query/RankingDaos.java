/*
 * Room DAO for the ranking table. Inserts run DaoCallable variant 10, deletes by id run
 * DeleteByIdCallable variant 1 with deleteStatement, clearing runs clearQuery, and reads run
 * RankingQueryCallable over parameterized SELECTs. Every write and read goes through
 * CoroutinesRoom. The static helpers turn stored text back into RankingStatus and TimingType.
 */
package app.data.query;

import androidx.room.CoroutinesRoom;

import app.data.database.ClearTablesQuery;
import java.util.List;
import nu.veldezo.event_core.data.model.Ranking;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.RankingStatus;
import nu.veldezo.event_core.data.model.TimingType;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;

public final class RankingDaos implements RankingsDao {
    public final DaoInsertAdapter insertAdapter;
    public final ClearTablesQuery clearQuery;
    /**
     * DeleteByIdCallable's non-zero variant reads this statement and binds the id to placeholder
     * 1.
     */
    public final CleanupStatement deleteStatement;
    public final RoomDatabase database;

    public RankingDaos(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new DaoInsertAdapter(database, this);
        this.clearQuery = new ClearTablesQuery(database, 29);
        this.deleteStatement = new CleanupStatement(database, 0);
    }

    /**
     * Matches exact, case-sensitive names: "OFFICIAL" gives OFFICIAL, while "official" or any
     * unknown text throws IllegalArgumentException. A null str throws NullPointerException at the
     * switch.
     */
    public static final RankingStatus toRankingStatus(RankingDaos rankingDaos, String str) {
        switch (str) {
            case "OFFICIAL":
                return RankingStatus.OFFICIAL;
            case "UNOFFICIAL":
                return RankingStatus.UNOFFICIAL;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Follows the same rule for timing: "GUNTIME" gives GUNTIME, and text outside the three names
     * throws IllegalArgumentException.
     */
    public static final TimingType toTimingType(RankingDaos rankingDaos, String str) {
        switch (str) {
            case "RACETIME":
                return TimingType.RACETIME;
            case "CHIPTIME":
                return TimingType.CHIPTIME;
            case "GUNTIME":
                return TimingType.GUNTIME;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    @Override
    public final Object insertAll(List<Ranking> rankings, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoCallable(10, this, rankings), (Continuation) continuation);
    }

    @Override
    public final Object deleteById(long raceId, Continuation<? super Unit> continuation) {
        // Variant 1 makes DeleteByIdCallable cast its owner to RankingDaos. With variant 0 it
        // would cast to EventDaos and throw ClassCastException.
        return CoroutinesRoom.execute(this.database, true, new DeleteByIdCallable(this, raceId, 1), (Continuation) continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return RoomCallsKt.execute(this.database, this.clearQuery, new Object[0], (Continuation) continuation);
    }

    @Override
    public final Flow<List<Ranking>> observeRankingsForRace(long raceId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ranking WHERE race_id = ?", 1);
        query.bindLong(1, raceId);
        // The Flow reruns RankingQueryCallable variant 3 on each change to the ranking table, and
        // the query stays bound to raceId for the Flow's life.
        return (Flow) CoroutinesRoom.createFlow(this.database, false, new String[]{"ranking"}, new RankingQueryCallable(this, query, 3));
    }

    @Override
    public final Object getRanking(long rankingId, Continuation<? super Ranking> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ranking WHERE id = ?", 1);
        query.bindLong(1, rankingId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), () -> {
            // Reuses the list-reading variant 2 and keeps only the first match. An empty list
            // yields null; for example, id 7 with one matching row yields that ranking.
            List<Ranking> rankings = (List<Ranking>) new RankingQueryCallable(this, query, 2).call();
            return rankings.isEmpty() ? null : rankings.get(0);
        }, continuation);
    }
}
