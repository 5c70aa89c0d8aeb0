package app.list.model

/**
 * A row of a choice list: the wrapped item with whether it is the chosen one, and the text its row
 * shows.
 */
data class ItemHolder(val wrapper: ItemWrapper<*>, val model: Model) {
    /** What the row shows of the item. */
    data class Model(val text: String)

    /** The item itself. */
    val value: Any?
        get() = wrapper.item

    val isHighlighted: Boolean
        get() = wrapper.selected
}
