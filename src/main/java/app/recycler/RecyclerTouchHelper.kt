package app.recycler

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a horizontal list's drags in the list: while a drag in [recyclerView] runs, its parents
 * (a pull to refresh, a vertical scroll) may not take the touch over.
 */
class RecyclerTouchHelper(private val recyclerView: RecyclerView) : RecyclerView.SimpleOnItemTouchListener() {

    init {
        recyclerView.addOnItemTouchListener(this)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> rv.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> rv.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    /** Stops keeping the list's drags. */
    fun detach() {
        recyclerView.removeOnItemTouchListener(this)
    }
}
