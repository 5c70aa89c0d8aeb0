/*
 * Holds the reactive steps of the ranking view model in one function class, with kind choosing the
 * step. Kinds 0 to 2 turn an id into LiveData for a race, a ranking row or a filter, using -1 when
 * the id is null. Kinds 3 and 4 react to a new filter or ranking by replacing the view model's
 * refresh job with a new RankingMetaLoader. The last kind reacts to a participant and race pair by
 * posting progress or by following it live.
 */
package ranking;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import collections.RankingFilterDefaults;
import kotlinx.coroutines.Job;
import coroutines.CoroutineLauncher;
import app.data.query.RankingDaos;
import app.data.query.RankingQueryCallable;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import app.race.ProgressPacer;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingFilter;
import app.repository.RankingRepository;
import androidx.room.RoomSQLiteQuery;

import java.util.Map;

public final class RankingViewModelFunction implements Function1 {
    /**
     * Picks the branch of invoke: 0 race, 1 ranking row, 2 filter, 3 filter change, 4 ranking
     * change, and any other value the participant and race pair.
     */
    public final int kind;
    public final RankingViewModel2 viewModel;

    public RankingViewModelFunction(RankingViewModel2 viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        RankingViewModel2 viewModel = this.viewModel;
        Unit unit = Unit.INSTANCE;
        // Fallback id used in place of a null input id.
        long defaultId = -1L;
        switch (kind) {
            case 0:
                {
                    Long id = (Long) value;
                    return e0_2.f(viewModel.getRaceRepository().getRace(id != null ? id.longValue() : defaultId));
                }
            case 1:
                {
                    // Observes the ranking row with the given id
                    Long id = (Long) value;
                    RankingRepository repository = viewModel.getRankingRepository();
                    long rankingId = id != null ? id.longValue() : defaultId;
                    RankingDaos daos = (RankingDaos) repository.getRankingsDao();
                    // The Room query declares one bind argument, and the ranking id is bound to
                    // index 1, the first placeholder.
                    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ranking WHERE id=?", 1);
                    statement.bindLong(1, rankingId);
                    // The LiveData watches the ranking table and reruns the query whenever that
                    // table changes. The false argument means the query runs outside a
                    // transaction.
                    return daos.database.getInvalidationTracker().createLiveData(new String[]{"ranking"}, false, new RankingQueryCallable(daos, statement, 1));
                }
            case 2:
                {
                    Long id = (Long) value;
                    return e0_2.f(viewModel.getRankingRepository().getRankingFilter(id != null ? id.longValue() : defaultId));
                }
            case 3:
                {
                    // A changed filter reloads the current ranking if it supports filtering
                    RankingViewModel2 current = this.viewModel;
                    LiveData liveData = current.getRaceLiveData();
                    RankingFilter filter = (RankingFilter) value;
                    // A null filter, or a ranking that is missing or not filterable, leaves the
                    // running load untouched.
                    if (filter != null) {
                        Ranking ranking = (Ranking) liveData.getValue();
                        if (ranking != null && ranking.getFilterable()) {
                            Race race = current.getRankingCollectionSource().getValue();
                            // Here the race id comes from the collection source, not from the
                            // ranking, and it is -1 when no race is loaded.
                            long raceId = race != null ? race.getId() : -1L;
                            Ranking selected = (Ranking) liveData.getValue();
                            long rankingId = selected != null ? selected.getId() : defaultId;
                            Map filters = filter.getParameters();
                            // The stored job is cancelled before the new one is stored, so an
                            // older meta load is not left running after the filter changes.
                            Job job = current.getRefreshJob();
                            if (job != null) {
                                job.cancel(null);
                            }
                            current.setRefreshJob(CoroutineLauncher.launch(e0_2.l(current), null, null, new RankingMetaLoader(current, rankingId, raceId, filters), 3));
                        }
                    }
                    return unit;
                }
            case 4:
                {
                    Ranking ranking = (Ranking) value;
                    if (ranking != null) {
                        boolean useFilter = ranking.getFilterable();
                        RankingViewModel2 current = this.viewModel;
                        RankingFilterDefaults defaults = RankingFilterDefaults.INSTANCE;
                        Map filters;
                        // Filterable rankings use the selected filter's parameters; all other
                        // rankings use RankingFilterDefaults.
                        if (useFilter) {
                            RankingFilter filter = current.getSelectedRace().getValue();
                            if (filter != null) {
                                filters = filter.getParameters();
                            } else {
                                filters = null;
                            }
                        } else {
                            filters = defaults;
                        }
                        long raceId = ranking.getRaceId();
                        long rankingId = ranking.getId();
                        // A filterable ranking with no filter chosen yet gets null above, so it
                        // also falls back to the defaults.
                        Map map = filters == null ? defaults : filters;
                        Job job = current.getRefreshJob();
                        if (job != null) {
                            job.cancel(null);
                        }
                        current.setRefreshJob(CoroutineLauncher.launch(e0_2.l(current), null, null, new RankingMetaLoader(current, rankingId, raceId, map), 3));
                    }
                    return unit;
                }
            default:
                {
                    Pair pair = (Pair) value;
                    Participant participant = (Participant) pair.getFirst();
                    Race race = (Race) pair.getSecond();
                    RankingViewModel2 current = this.viewModel;
                    // The load job is cancelled for every pair, even one that fails the checks
                    // below, so an old follow stops when the participant or race changes.
                    Job job = current.getLoadJob();
                    if (job != null) {
                        job.cancel(null);
                    }
                    // Nothing new starts unless both values are present and the participant
                    // belongs to this race. For example, participant race id 4 with race id 9 only
                    // cancels the old job.
                    if (participant != null && race != null && participant.getRaceId() == race.getId()) {
                        RaceState raceState = participant.getState().getRaceState();
                        switch (raceState) {
                            // Before or after the race, a ProgressPacer built from the participant
                            // is posted to getSortedRankings together with the race's state.
                            case BEFORE:
                            case AFTER:
                                {
                                    ProgressPacer group = new ProgressPacer(participant, null);
                                    RaceState state = race.getState();
                                    current.getSortedRankings().setValue(new Pair(group, state));
                                    break;
                                }
                            case DURING:
                                // During the race, followProgress returns a job, which is stored
                                // so the next pair can cancel it.
                                current.setLoadJob(current.followProgress(participant, race));
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                    return unit;
                }
        }
    }
}
