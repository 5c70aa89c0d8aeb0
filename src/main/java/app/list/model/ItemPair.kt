package app.list.model

import nu.veldezo.event_core.data.model.Race

/** A race of a race list, with whether it is the selected one. */
data class ItemPair(@JvmField val item: Race, val isSelected: Boolean) {
    val race: Race
        get() = item

    val selected: Boolean
        get() = isSelected
}
