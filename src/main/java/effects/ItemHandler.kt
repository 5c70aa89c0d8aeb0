package effects

/** Handles one item handed to it. */
fun interface ItemHandler {
    fun invoke(item: Any?)
}
