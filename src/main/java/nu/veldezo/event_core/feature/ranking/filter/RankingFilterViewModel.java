/*
 * Derives the ranking filter state. The selected filter drives a switchMap (ViewModelLambda 0),
 * whose result reaches the filterOptions mediator through an observer that wraps a lambda holding
 * that same mediator. filterSummary maps the combination of searchQuery and filterOptions with
 * IndexedFunction 18, so it depends on both inputs.
 */
package nu.veldezo.event_core.feature.ranking.filter;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import checks.RuntimeChecks;

import combine.LiveDataCombiner;

import livedata.LiveDataTransforms;

import mapping.IndexedFunction;

import mediators.MediatorSourceLambda;

import observers.LambdaObserver;

import repository.RankingRepository;

import support.FilterPreferences;
import support.ViewModelLambda;

public final class RankingFilterViewModel extends BaseViewModel {
    public final RankingRepository repository;
    public final FilterPreferences filterPreferences;
    public final MutableLiveData searchQuery;
    public final MutableLiveData selectedFilter;
    public final MediatorLiveData filterOptions;
    public final MediatorLiveData filterSummary;

    public RankingFilterViewModel(
        RankingRepository repository,
        FilterPreferences filterPreferences
    ) {
        super();
        RuntimeChecks.checkParameterNotNull("repository", repository);
        this.repository = repository;
        this.filterPreferences = filterPreferences;
        this.searchQuery = new MutableLiveData();
        MutableLiveData filterInput = new MutableLiveData();
        this.selectedFilter = filterInput;
        MediatorLiveData filterResult = LiveDataTransforms.switchMap(filterInput, new ViewModelLambda(0, this));
        MediatorLiveData optionsMediator = new MediatorLiveData();
        // The observer's lambda is built around optionsMediator itself, so the switchMap result is
        // handled in terms of the very mediator it is added to.
        optionsMediator.m(filterResult, new LambdaObserver(25, new MediatorSourceLambda(optionsMediator, 3)));
        this.filterOptions = optionsMediator;
        // The summary combines with the mediator rather than the raw switchMap result, so it
        // reflects whatever the mediator's lambda produces.
        this.filterSummary = LiveDataTransforms.map(LiveDataCombiner.combine(this.searchQuery, optionsMediator), new IndexedFunction(18));
    }
}
