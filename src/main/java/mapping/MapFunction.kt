package mapping

import nu.veldezo.event_core.data.model.Event

/** The view models' live data maps, one per index: 5 an event's name, 6 its description. */
class MapFunction(private val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (index) {
        5 -> (value as Event?)?.name
        6 -> (value as Event?)?.description
        else -> throw IllegalArgumentException("No map $index")
    }
}
