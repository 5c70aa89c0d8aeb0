package Vi

import androidx.recyclerview.widget.RecyclerView

/** A row holding a scrolling list whose scroll state the outer list keeps by the row's position. */
interface SavedStateViewHolder {
    fun currentPosition(): Int

    fun stateHolder(): RecyclerView.LayoutManager
}
