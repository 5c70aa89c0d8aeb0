package app.functions

import app.timetable.estimatedFinishTime
import nu.veldezo.event_core.data.model.Race

/**
 * Mappings chosen by index, for the timetable: 19 the time the race ends (the estimated finish,
 * else its start), 20 whether the race has a route to draw an elevation profile along.
 */
class IndexedFunction(private val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (index) {
        19 -> (value as Race?)?.let { it.estimatedFinishTime() ?: it.startTime }
        20 -> (value as Race?)?.route != null
        else -> throw IllegalArgumentException("No mapping $index")
    }
}
