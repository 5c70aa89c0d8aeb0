package nu.veldezo.event_core.feature.ranking;

import androidx.lifecycle.u1_2;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import base.BaseViewModel;

import checks.RuntimeChecks;

import collections.CollectionUtils;
import collections.EmptyImmutableList;

import combine.LiveDataCombiner;

import coroutines.CoroutineLauncher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.Job;

import livedata.LiveDataTransforms;

import mapping.IndexedFunction;

import nu.veldezo.event_core.data.model.RankingPagedCollection;

import observers.LambdaObserver;

import rankinglogic.RaceSelectionTask;
import rankinglogic.RankingDispatcher;
import rankinglogic.RankingLambda;
import rankinglogic.RankingLoadTask;

import repository.RaceRepository;
import repository.RankingRepository;

/**
 * Ranking screen state: race selection, paging, refresh and busy inputs, each wired into the
 * derived streams that observers read.
 */
public final class RankingViewModel extends BaseViewModel {
    public final RankingDispatcher dispatcher;
    public final RaceRepository raceRepository;
    public final RankingRepository rankingRepository;
    public final x0_2 selectedRaceId;
    public final w0_2 distinctRaceId;
    public final w0_2 rankings;
    public final x0_2 filterRequest;
    public final x0_2 pageRequest;
    public final w0_2 pagedRankings;
    public final w0_2 pageInfo;
    public final w0_2 loadingState;
    public final w0_2 isLoading;
    public final w0_2 showEmpty;
    public final w0_2 rankingItemsMediator;
    public final w0_2 rankingItems;
    public final x0_2 refreshRequest;
    public final x0_2 refreshTrigger;
    public final w0_2 refreshState;
    public final w0_2 dataState;
    public final w0_2 dataStatePublic;
    public final x0_2 isBusy;
    public final w0_2 busy;
    public String currentQuery;
    public String currentSort;
    public String currentCategory;
    public Job loadJob;
    public Job refreshJob;

    public RankingViewModel(
        RaceRepository raceRepository,
        RankingRepository rankingRepository,
        RankingDispatcher dispatcher
    ) {
        super();
        // Only the two repositories are checked here; dispatcher is stored as given.
        RuntimeChecks.checkParameterNotNull("raceRepository", raceRepository);
        RuntimeChecks.checkParameterNotNull("rankingRepository", rankingRepository);
        this.raceRepository = raceRepository;
        this.rankingRepository = rankingRepository;
        this.dispatcher = dispatcher;

        x0_2 raceIdInput = new x0_2();
        this.selectedRaceId = raceIdInput;
        // Repeated writes of the same race id are filtered out, so the rankings switchMap below
        // does not restart for an unchanged race.
        this.distinctRaceId = LiveDataTransforms.distinctUntilChanged(raceIdInput);

        this.rankings = LiveDataTransforms.switchMap(this.distinctRaceId, new RankingLambda(this, 0));

        x0_2 filterInput = new x0_2();
        this.filterRequest = filterInput;
        x0_2 pageInput = new x0_2();
        this.pageRequest = pageInput;

        this.pagedRankings = LiveDataTransforms.switchMap(pageInput, new RankingLambda(this, 1));
        this.pageInfo = LiveDataTransforms.map(LiveDataCombiner.combine(filterInput, pageInput), new IndexedFunction(13));
        w0_2 pageLoading = LiveDataTransforms.switchMap(pageInput, new RankingLambda(this, 2));
        this.loadingState = pageLoading;
        this.isLoading = LiveDataTransforms.map(pageLoading, new IndexedFunction(14));
        this.showEmpty = LiveDataTransforms.map(LiveDataCombiner.combine(this.distinctRaceId, pageInput), new IndexedFunction(15));

        // The shown items take input from both the loading state and the paged results; both
        // handlers write into this one list.
        w0_2 itemsMediator = new w0_2();
        itemsMediator.m(this.loadingState, new LambdaObserver(21, new RankingLambda(this, 3)));
        itemsMediator.m(this.pagedRankings, new LambdaObserver(21, new RankingLambda(this, 4)));
        this.rankingItemsMediator = itemsMediator;
        this.rankingItems = itemsMediator;

        x0_2 refreshInput = new x0_2();
        // Request and trigger are the same object, so one write drives both dataState and
        // refreshState.
        this.refreshRequest = refreshInput;
        this.refreshTrigger = refreshInput;

        w0_2 refreshWithRankings = LiveDataCombiner.combine(this.refreshTrigger, this.rankings);
        this.dataState = LiveDataTransforms.map(this.refreshTrigger, new IndexedFunction(16));

        w0_2 refreshMediator = new w0_2();
        refreshMediator.m(refreshWithRankings, new LambdaObserver(21, new RankingLambda(this, 5)));
        this.refreshState = refreshMediator;
        this.dataStatePublic = refreshMediator;

        x0_2 busyInput = new x0_2(Boolean.FALSE);
        this.isBusy = busyInput;
        this.busy = androidx.camera.extensions.internal.sessionprocessor.d_2.e(busyInput);
        // Launched last, after every stream and field the task may use has been assigned.
        CoroutineLauncher.launch(u1_2.f(this), null, null, new RankingLoadTask(this, null), 3);
    }

    // Adds a page to the shown items, before them when prepending, after them otherwise.
    public final void mergePage(RankingPagedCollection rankingPagedCollection, boolean prepend, boolean reset) {
        // A null collection and a collection with null items both count as an empty page, so the
        // merge adds nothing for them.
        EmptyImmutableList emptyList = EmptyImmutableList.INSTANCE;
        List list = emptyList;
        if (rankingPagedCollection != null && (list = rankingPagedCollection.items) == null) {
            list = emptyList;
        }
        w0_2 itemsMediator = this.rankingItemsMediator;
        // With reset, the held items are cleared before being read back, so the page starts a
        // fresh list instead of joining the old one.
        if (reset) {
            itemsMediator.l(emptyList);
        }
        List currentItems = (List) itemsMediator.d();
        // Works on a copy; a missing current list counts as empty.
        ArrayList arrayList = currentItems != null ? CollectionUtils.toMutableList((Collection) currentItems) : new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // With current [a, b] and page [c], prepend gives [c, a, b] and append gives [a, b, c].
        if (prepend) {
            arrayList2.addAll(list);
            arrayList2.addAll(arrayList);
        } else {
            arrayList2.addAll(arrayList);
            arrayList2.addAll(list);
        }
        itemsMediator.l(arrayList2);
    }

    public final void selectRace(Long raceId) {
        x0_2 raceIdInput = this.selectedRaceId;
        // A different race clears the pending page request, so no page from the previous race is
        // asked for.
        if (!RuntimeChecks.areEqual(raceId, raceIdInput.d())) {
            this.pageRequest.l(null);
        }
        // Stored even when unchanged or null; the distinct filter keeps a repeated id from
        // reloading rankings.
        raceIdInput.l(raceId);
        // A null id clears the selection without starting the selection task.
        if (raceId != null) {
            long raceIdValue = raceId;
            CoroutineLauncher.launch(u1_2.f(this), null, null, new RaceSelectionTask(this, raceIdValue, null), 3);
        }
    }
}
