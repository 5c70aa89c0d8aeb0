package app.ui.compose

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** A row let go after a drag or swipe: its view is put back where it belongs (translation and elevation reset). */
fun RecyclerView.ViewHolder.onItemCleared() {
    ItemTouchHelper.Callback.getDefaultUIUtil().clearView(itemView)
}
