package app.click

import app.jalnorex.PoiGroup
import app.list.model.ItemWrapper
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.Poi
import kotlinx.coroutines.CoroutineScope

/**
 * Blocks run in a coroutine scope, picked by [kind]: 9 builds the rows of the points-of-interest
 * list from the race's [first] points and the [second] groups the user opened: a row per group
 * (marked when open).
 */
class MultiCaseScopeLambda(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        9 -> {
            // The race's points of interest by group (a group takes the icon of its first point); a
            // row per group, open when selected. The open groups' points are listed by the sheet.
            val pois = (first as List<*>?).orEmpty().filterIsInstance<Poi>()
            val opened = (second as List<*>?).orEmpty()
            pois.groupBy { it.group.orEmpty() }.map { (name, points) ->
                val group = PoiGroup(points.firstNotNullOfOrNull { it.icon } ?: Icon.GENERAL_SOCIAL, name, points.map { ItemWrapper(it, false) })
                ItemWrapper(group, group in opened)
            }
        }
        else -> throw IllegalArgumentException("no scope block $kind")
    }
}
