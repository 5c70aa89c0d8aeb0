package app.timetable

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.following.ui.DragHost

/**
 * A list's drag and swipe handling for ItemTouchHelper: the directions the rows may be dragged
 * ([dragDirs]) and swiped ([swipeDirs]); a swiped row goes to [host] with its position. Rows are
 * not moved by a drag.
 */
abstract class TouchCallbackBase(private val host: DragHost) : ItemTouchHelper.SimpleCallback(0, 0) {

    var dragDirs: Int = 0
        set(value) {
            field = value
            setDefaultDragDirs(value)
        }

    var swipeDirs: Int = 0
        set(value) {
            field = value
            setDefaultSwipeDirs(value)
        }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        host.onSwiped(viewHolder, direction, viewHolder.bindingAdapterPosition)
    }
}
