package app.view

import androidx.recyclerview.widget.RecyclerView

/**
 * A row holding a horizontal list whose scroll position the outer adapter keeps while the row is
 * recycled.
 */
interface ScrollStateHolder {
    fun adapterPosition(): Int

    fun layoutManager(): RecyclerView.LayoutManager
}
