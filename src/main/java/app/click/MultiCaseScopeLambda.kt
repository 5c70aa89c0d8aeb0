package app.click

import app.jalnorex.PoiGroup
import app.list.model.ItemWrapper
import kotlinx.coroutines.CoroutineScope

/**
 * Blocks run in a coroutine scope, picked by [kind]: 9 builds the rows of the points-of-interest
 * list from the race's [first] groups and the [second] groups the user opened: each group (marked
 * when open), with an open group's points right below it.
 */
class MultiCaseScopeLambda(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        9 -> {
            val groups = (first as List<*>?).orEmpty().filterIsInstance<PoiGroup>()
            val opened = (second as List<*>?).orEmpty()
            val rows = ArrayList<ItemWrapper<*>>()
            for (group in groups) {
                val open = group in opened
                rows.add(ItemWrapper(group, open))
                if (open) rows.addAll(group.pois)
            }
            rows
        }
        else -> throw IllegalArgumentException("no scope block $kind")
    }
}
