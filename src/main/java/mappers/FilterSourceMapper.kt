package mappers

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RankingFilter

/**
 * The mapping functions of the ranking view models, chosen by index: 6 whether a ranking with
 * rankings to search is chosen, 7 whether a filter is set, 8 whether both a race and a ranking are
 * chosen, 9 whether there is a participant to show, 13 how many filter options the stored filter
 * gives a value.
 */
class FilterSourceMapper(private val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (index) {
        6 -> (value as Pair<*, *>).let { (rankings, rankingId) -> rankingId != null && !(rankings as List<*>?).isNullOrEmpty() }
        7 -> !(value as RankingFilter?)?.parameters.isNullOrEmpty()
        8 -> (value as Pair<*, *>).let { (raceId, rankingId) -> raceId != null && rankingId != null }
        9 -> (value as Participant?) != null
        13 -> ((value as Pair<*, *>).second as List<*>?).orEmpty().count { (it as app.filters.FilterItem).value != null }
        else -> throw IllegalArgumentException("No mapping $index")
    }
}
