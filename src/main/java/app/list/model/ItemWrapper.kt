package app.list.model

/**
 * A list item together with whether it is selected.
 */
data class ItemWrapper<T>(
    @JvmField val item: T,
    @JvmField val selected: Boolean,
)
