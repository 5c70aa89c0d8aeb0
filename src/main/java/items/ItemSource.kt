package items

/** Something that holds a list of items. */
interface ItemSource {
    fun getItems(): List<*>
}
