package app.util6

import app.dispatch2.CallbackDispatcher
import editprofile.ScreenTracker
import app.repository.RankingRepository
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.e0_2
import androidx.lifecycle.g_2
import combine.LiveDataCombiner as CacheValidator
import mappers.FilterSourceMapper
import ranking.ObserverWrapper
import base.ViewModelBase

class FilterViewModel(
    val repository: RankingRepository,
    val navigator: ScreenTracker,
) : ViewModelBase() {

    val selections = MutableLiveData<Collection<FilterSelection>>()

    val queries = MutableLiveData<FilterQuery>()

    val results: MediatorLiveData<List<FilterItem>>

    init {
        val queryResults = e0_2.t(queries, CallbackDispatcher(17, this))
        val mediator = MediatorLiveData<List<FilterItem>>()
        val resultsObserver = g_2(mediator, 3)
        mediator.addSource(queryResults, ObserverWrapper(resultsObserver, 1))
        results = mediator
    }

    /**
     * Property initializers run in declaration order after the init block above, so results is
     * already assigned here. The output depends on both selections and results.
     */
    val filteredResults = e0_2.n(CacheValidator.combine(selections, results), FilterSourceMapper(13))
}
