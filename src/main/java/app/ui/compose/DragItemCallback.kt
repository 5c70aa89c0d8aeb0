/*
 * Item touch callback that sets its drag and swipe directions once at construction and, when an
 * item's interaction ends, hands cleanup to the view holder.
 */
package app.ui.compose

import androidx.recyclerview.widget.RecyclerView
import app.following.ui.DragHost
import app.following.ui.ViewHolderState
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder
import app.timetable.TouchCallbackBase

class DragItemCallback(
    host: DragHost,
    @JvmField val touchHelperState: ViewHolderState
) : TouchCallbackBase(host) {

    init {
        dragDirs = -1
        swipeDirs = 4
    }

    @JvmField
    var selectedPosition: Int = -1

    override fun clearView(recyclerView: RecyclerView, viewHolder: BaseViewHolder) {
        viewHolder.onItemCleared()
    }
}
