package app.routemap

import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Race

/**
 * The route map's LiveData mappings, one per index: 24 the race's title, 25 the race's route,
 * 26 the POIs with the route, 27 that pair while the map is enabled (null otherwise), 28 the
 * selected event as is, 29 the POIs of a race's cache (none without a cache).
 */
class FilterSourceMapper(private val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (index) {
        24 -> (value as Race?)?.name
        25 -> (value as Race?)?.route
        26 -> value as Pair<*, *>
        27 -> (value as Triple<*, *, *>).let { (enabled, data, _) -> if (enabled == true) data else null }
        28 -> value
        else -> (value as PoiCache?)?.pois.orEmpty()
    }
}
