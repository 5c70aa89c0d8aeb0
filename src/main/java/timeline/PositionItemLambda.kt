/*
 * Forwards a position to the adapter's onItemClick, passing whatever adapter.p returns for it.
 * Both kind branches run the same steps, so kind never changes the outcome, and a non-Int argument
 * throws.
 */
package timeline

class PositionItemLambda(
    val holder: TimelineAdapter,
    val kind: Int,
) : Ce.k_2 {

    override fun invoke(p1: Any?): Any? {
        val position = p1 as Int
        when (kind) {
            0 -> {
                val adapter = holder
                val onItemClick = adapter.onItemClick
                val item = adapter.p(position)
                onItemClick.invoke(item)
            }
            else -> {
                val adapter = holder
                val onItemClick = adapter.onItemClick
                val item = adapter.p(position)
                onItemClick.invoke(item)
            }
        }
        return Unit
    }
}
