package tracking

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports each row of a list the first time it is fully on screen (the info space's displayed
 * items), checked after every scroll.
 */
class ViewPositionTracker(
    private val layoutManager: LinearLayoutManager,
    recyclerView: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>,
    private val onItemVisible: (Int) -> Unit,
) {
    private val reported = HashSet<Int>()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = checkVisibleItems()
        })
    }

    fun checkVisibleItems() {
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = minOf(layoutManager.findLastCompletelyVisibleItemPosition(), adapter.itemCount - 1)
        if (first < 0) return
        for (position in first..last) {
            if (reported.add(position)) onItemVisible(position)
        }
    }
}
