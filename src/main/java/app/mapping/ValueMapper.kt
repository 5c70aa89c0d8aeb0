package app.mapping

import app.list.model.ItemPair
import nu.veldezo.event_core.data.model.Race

/**
 * Mapping functions the view models pass to LiveData.map; kind picks the mapping.
 * 24: the event's races with the selected race id, to the race list's rows (the selected one marked).
 */
class ValueMapper(private val kind: Int) : (Pair<List<Race>?, Long?>) -> List<ItemPair> {
    override fun invoke(value: Pair<List<Race>?, Long?>): List<ItemPair> = when (kind) {
        24 -> {
            val (races, selectedId) = value
            races.orEmpty().map { race -> ItemPair(race, race.id == selectedId) }
        }

        else -> throw IllegalArgumentException("Unknown mapping $kind")
    }
}
