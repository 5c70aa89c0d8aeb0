package app.util6

/**
 * Turns a row's (option key, value) report into the option's new row for the screen: the option
 * is looked up among the adapter's rows by its key; a key no row has is dropped.
 */
class OptionInputForwarder(private val onOptionInput: (FilterItem) -> Unit) : (Any?, Any?) -> Any? {

    lateinit var adapter: FilterAdapter

    override fun invoke(key: Any?, value: Any?): Any? {
        val row = adapter.currentList.firstOrNull { it.filter.key == key } ?: return Unit
        onOptionInput(FilterItem(row.filter, value?.toString()))
        return Unit
    }
}
