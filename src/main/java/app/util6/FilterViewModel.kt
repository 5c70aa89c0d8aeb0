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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import event.state.EventState
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.RankingFilter

class FilterViewModel(
    val repository: RankingRepository,
    val navigator: ScreenTracker,
) : ViewModelBase() {

    val selections = MutableLiveData<Collection<FilterSelection>>()

    val queries = MutableLiveData<FilterQuery>()

    val results: MediatorLiveData<List<FilterItem>>

    init {
        val queryResults = e0_2.t(queries) { raceId: FilterQuery -> storedFilterItems(raceId) }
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

    /** The value chosen for each option, by the option's key. */
    private val chosenValues = MutableLiveData<Map<String, String>>(emptyMap())

    /** The chosen values by option key, as the filter rows' value reports update them. */
    val filters: MutableLiveData<Map<String, String>> get() = chosenValues

    /** The options offered, with their chosen values, in their listed order. */
    val selectionState = e0_2.n(CacheValidator.combine(selections, chosenValues)) { (options, values) ->
        options.orEmpty().sortedBy { it.position }.map { FilterItem(it, values?.get(it.key)) }
    }

    /** The options as last offered; the chosen values stay with the view model. */
    val onLatestSelections: Collection<FilterSelection>
        get() = selections.value.orEmpty()

    /** A row changed: its option now has the row's value (none when the value is null). */
    fun onOptionInputChanged(item: FilterItem) {
        val values = chosenValues.value.orEmpty().toMutableMap()
        val value = item.value
        if (value == null) values.remove(item.filter.key) else values[item.filter.key] = value
        chosenValues.value = values
    }

    /**
     * The rows of the filter stored for [raceId]: each offered option, in its listed order, with
     * the value the stored filter gives it.
     */
    private fun storedFilterItems(raceId: FilterQuery): androidx.lifecycle.LiveData<List<FilterItem>> =
        e0_2.b(repository.getRankingFilter(raceId)).let { stored ->
            e0_2.n(stored) { filter ->
                selections.value.orEmpty().sortedBy { it.position }.map { FilterItem(it, filter?.parameters?.get(it.key)) }
            }
        }

    /**
     * The chosen values become the stored filter of the ranking, which the ranking screen loads with;
     * stored outside this screen's scope, which ends as the screen closes.
     */
    fun saveFilter() {
        val rankingId = queries.value ?: return
        val filter = RankingFilter(rankingId, EventState.eventId, "", chosenValues.value.orEmpty())
        GlobalScope.launch(Dispatchers.IO) { repository.rankingFilterDao.insertFilter(filter) }
    }

    /** Removes every chosen value. */
    fun onResetFilterClicked() {
        chosenValues.value = emptyMap()
    }
}
