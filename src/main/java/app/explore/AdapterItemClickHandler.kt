package app.explore

class AdapterItemClickHandler(
    private val adapter: ExploreHeaderAdapter,
    private val mode: Int,
) : (Any?) -> Unit {

    // Every mode forwards the clicked item to the adapter's listener.
    override fun invoke(p0: Any?) {
        // The argument must be an Int position; anything else throws ClassCastException.
        val idx = p0 as Int
        val lambda = adapter.listener
        lambda.invoke(adapter.getItem(idx))
    }
}
