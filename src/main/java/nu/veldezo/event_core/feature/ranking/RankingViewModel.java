/*
 * Holds the ranking screen's state as LiveData chains that are all built once in the constructor.
 * A race id passes a distinct step into a switchMap that yields rankings. Page requests feed the
 * paged results, a loading state and flags derived from them, and a refresh trigger is combined
 * with the rankings. The shown items live in one mediator that mergePage rebuilds by copying its
 * current list and joining a page before or after it. selectRace sends null to the page request
 * when the race changes, then starts a race task for a non-null id. A load task is launched as the
 * constructor's last step.
 */
package nu.veldezo.event_core.feature.ranking;

import androidx.lifecycle.u1_2;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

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

import app.repository.RaceRepository;
import app.repository.RankingRepository;

public final class RankingViewModel extends BaseViewModel {
    public final RankingDispatcher dispatcher;
    public final RaceRepository raceRepository;
    public final RankingRepository rankingRepository;
    public final MutableLiveData selectedRaceId;
    public final MediatorLiveData distinctRaceId;
    public final MediatorLiveData rankings;
    public final MutableLiveData filterRequest;
    public final MutableLiveData pageRequest;
    public final MediatorLiveData pagedRankings;
    public final MediatorLiveData pageInfo;
    public final MediatorLiveData loadingState;
    public final MediatorLiveData isLoading;
    public final MediatorLiveData showEmpty;
    public final MediatorLiveData rankingItemsMediator;
    public final MediatorLiveData rankingItems;
    public final MutableLiveData refreshRequest;
    public final MutableLiveData refreshTrigger;
    public final MediatorLiveData refreshState;
    public final MediatorLiveData dataState;
    public final MediatorLiveData dataStatePublic;
    public final MutableLiveData isBusy;
    public final MediatorLiveData busy;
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
        RuntimeChecks.checkParameterNotNull("raceRepository", raceRepository);
        RuntimeChecks.checkParameterNotNull("rankingRepository", rankingRepository);
        this.raceRepository = raceRepository;
        this.rankingRepository = rankingRepository;
        this.dispatcher = dispatcher;

        MutableLiveData raceIdInput = new MutableLiveData();
        this.selectedRaceId = raceIdInput;
        // rankings is switched off distinctRaceId rather than the raw input, so it follows the
        // filtered id stream.
        this.distinctRaceId = LiveDataTransforms.distinctUntilChanged(raceIdInput);

        this.rankings = LiveDataTransforms.switchMap(this.distinctRaceId, new RankingLambda(this, 0));

        MutableLiveData filterInput = new MutableLiveData();
        this.filterRequest = filterInput;
        MutableLiveData pageInput = new MutableLiveData();
        this.pageRequest = pageInput;

        // pageInput drives several chains: the paged results (lambda 1), the loading state (lambda
        // 2) and isLoading mapped from it, pageInfo combined with the filter input, and showEmpty
        // combined with the race id.
        this.pagedRankings = LiveDataTransforms.switchMap(pageInput, new RankingLambda(this, 1));
        this.pageInfo = LiveDataTransforms.map(LiveDataCombiner.combine(filterInput, pageInput), new IndexedFunction(13));
        MediatorLiveData pageLoading = LiveDataTransforms.switchMap(pageInput, new RankingLambda(this, 2));
        this.loadingState = pageLoading;
        this.isLoading = LiveDataTransforms.map(pageLoading, new IndexedFunction(14));
        this.showEmpty = LiveDataTransforms.map(LiveDataCombiner.combine(this.distinctRaceId, pageInput), new IndexedFunction(15));

        // The mediator is given loadingState and pagedRankings, each with an observer wrapping a
        // lambda (3 and 4). rankingItems and rankingItemsMediator are one object, and mergePage
        // writes into it directly.
        MediatorLiveData itemsMediator = new MediatorLiveData();
        itemsMediator.m(this.loadingState, new LambdaObserver(21, new RankingLambda(this, 3)));
        itemsMediator.m(this.pagedRankings, new LambdaObserver(21, new RankingLambda(this, 4)));
        this.rankingItemsMediator = itemsMediator;
        this.rankingItems = itemsMediator;

        MutableLiveData refreshInput = new MutableLiveData();
        this.refreshRequest = refreshInput;
        // refreshRequest and refreshTrigger are the same object.
        this.refreshTrigger = refreshInput;

        // Only refreshMediator uses this pairing of trigger and rankings; dataState maps the
        // trigger alone.
        MediatorLiveData refreshWithRankings = LiveDataCombiner.combine(this.refreshTrigger, this.rankings);
        this.dataState = LiveDataTransforms.map(this.refreshTrigger, new IndexedFunction(16));

        MediatorLiveData refreshMediator = new MediatorLiveData();
        refreshMediator.m(refreshWithRankings, new LambdaObserver(21, new RankingLambda(this, 5)));
        this.refreshState = refreshMediator;
        // refreshState and dataStatePublic are the same mediator.
        this.dataStatePublic = refreshMediator;

        // Unlike the other inputs, which are created without a value, the busy input starts at
        // FALSE.
        MutableLiveData busyInput = new MutableLiveData(Boolean.FALSE);
        this.isBusy = busyInput;
        this.busy = androidx.camera.extensions.internal.sessionprocessor.d_2.e(busyInput);
        // The load task receives this, so it is launched only after every field above has been
        // assigned.
        CoroutineLauncher.launch(u1_2.f(this), null, null, new RankingLoadTask(this, null), 3);
    }

    // Adds a page to the shown items, before them when prepending, after them otherwise.
    public final void mergePage(RankingPagedCollection rankingPagedCollection, boolean prepend, boolean reset) {
        EmptyImmutableList emptyList = EmptyImmutableList.INSTANCE;
        List list = emptyList;
        // A null page, or a page whose items is null, leaves list as the empty list, and the merge
        // then only copies the current items.
        if (rankingPagedCollection != null && (list = rankingPagedCollection.items) == null) {
            list = emptyList;
        }
        MediatorLiveData itemsMediator = this.rankingItemsMediator;
        // With reset, the empty list goes to the mediator before its current items are read, so
        // the page is joined onto nothing instead of onto the old items.
        if (reset) {
            itemsMediator.l(emptyList);
        }
        List currentItems = (List) itemsMediator.d();
        // A null current list counts as empty.
        ArrayList arrayList = currentItems != null ? CollectionUtils.toMutableList((Collection) currentItems) : new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Example: current [A, B] and page [C] give [C, A, B] when prepending and [A, B, C]
        // otherwise.
        if (prepend) {
            arrayList2.addAll(list);
            arrayList2.addAll(arrayList);
        } else {
            arrayList2.addAll(arrayList);
            arrayList2.addAll(list);
        }
        // A new list object is always passed, never the current list that was read.
        itemsMediator.l(arrayList2);
    }

    public final void selectRace(Long raceId) {
        MutableLiveData raceIdInput = this.selectedRaceId;
        // The null page request goes out before the new id, so the page chains see it ahead of the
        // race change; an unchanged id skips it.
        if (!RuntimeChecks.areEqual(raceId, raceIdInput.d())) {
            this.pageRequest.l(null);
        }
        raceIdInput.l(raceId);
        // A null id still reaches raceIdInput but starts no task, and unboxing happens only after
        // the null check.
        if (raceId != null) {
            long raceIdValue = raceId;
            CoroutineLauncher.launch(u1_2.f(this), null, null, new RaceSelectionTask(this, raceIdValue, null), 3);
        }
    }
}
