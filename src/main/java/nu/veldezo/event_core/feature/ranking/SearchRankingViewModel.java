/*
 * Holds ranking search state. A query input feeds a switchMap (lambda 0) into searchResults, and
 * page input reaches the items mediator through an observer wrapping lambda 1. The static
 * mergePage joins a page's items onto the mediator's current list, before or after it. search
 * cancels the previously stored job before launching a new SearchTask, so searchJob always refers
 * to the latest task launched.
 */
package nu.veldezo.event_core.feature.ranking;

import androidx.lifecycle.u1_2;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import checks.RuntimeChecks;

import collections.CollectionUtils;

import coroutines.CoroutineLauncher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jobs.Cancellable;
import kotlinx.coroutines.Job;

import livedata.LiveDataTransforms;

import nu.veldezo.event_core.data.model.RankingPagedCollection;

import observers.LambdaObserver;

import rankinglogic.SearchRankingLambda;
import rankinglogic.SearchTask;

import repository.RaceRepository;
import repository.RankingRepository;

public final class SearchRankingViewModel extends BaseViewModel {
    public final RankingRepository rankingRepository;
    public final RaceRepository raceRepository;
    public String searchQuery;
    public String searchCategory;
    public final MutableLiveData pageRequest;
    public final MutableLiveData searchInput;
    public final MediatorLiveData searchResults;
    public long currentRaceId;
    public final MediatorLiveData mediatorItems;
    public final MediatorLiveData items;
    public Job searchJob;

    public SearchRankingViewModel(
        RankingRepository rankingRepository,
        RaceRepository raceRepository
    ) {
        super();
        RuntimeChecks.checkParameterNotNull("rankingRepository", rankingRepository);
        RuntimeChecks.checkParameterNotNull("raceRepository", raceRepository);
        this.rankingRepository = rankingRepository;
        this.raceRepository = raceRepository;

        MutableLiveData pageInput = new MutableLiveData();
        this.pageRequest = pageInput;
        MutableLiveData queryInput = new MutableLiveData();
        this.searchInput = queryInput;
        this.searchResults = LiveDataTransforms.switchMap(queryInput, new SearchRankingLambda(this, 0));
        this.currentRaceId = -1L;

        MediatorLiveData itemsMediator = new MediatorLiveData();
        itemsMediator.m(pageInput, new LambdaObserver(23, new SearchRankingLambda(this, 1)));
        // mediatorItems and items are the same mediator.
        this.mediatorItems = itemsMediator;
        this.items = itemsMediator;
    }

    // Adds a page to the shown items, before them when prepending, after them otherwise.
    public static final void mergePage(SearchRankingViewModel searchRankingViewModel, RankingPagedCollection rankingPagedCollection, boolean prepend) {
        // There is no null handling for the page or its items and no reset flag here, so callers
        // must pass a page whose items is non-null, or addAll throws.
        MediatorLiveData itemsMediator = searchRankingViewModel.mediatorItems;
        List list = (List) itemsMediator.d();
        // A null current list counts as empty.
        ArrayList arrayList = list != null ? CollectionUtils.toMutableList((Collection) list) : new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        List list2 = (List) rankingPagedCollection.items;
        // Example: current [A] and page [B, C] give [B, C, A] when prepending and [A, B, C]
        // otherwise.
        if (prepend) {
            arrayList2.addAll(list2);
            arrayList2.addAll(arrayList);
        } else {
            arrayList2.addAll(arrayList);
            arrayList2.addAll(list2);
        }
        itemsMediator.l(arrayList2);
    }

    public final void search(String query, boolean reset) {
        Job previousJob = this.searchJob;
        // The first search has no earlier job, so nothing is cancelled.
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        // The query and reset flag go into the task; the returned job is kept so the next call can
        // cancel it.
        this.searchJob = CoroutineLauncher.launch(u1_2.f(this), null, null, new SearchTask(reset, this, query, null), 3);
    }
}
