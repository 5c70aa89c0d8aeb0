package app.holders

import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the events overview that scrolls on its own (a row of event cards): its position in
 * the list ([e]) and its [layoutManager], whose scroll state the list keeps per row.
 */
interface EventViewHolder {
    fun e(): Int
    val layoutManager: RecyclerView.LayoutManager
}
