package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import event.state.EventState

class EventSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    init {
        setColorSchemeColors(EventState.eventColor)
    }

    private var lastTouchX: Float = 0f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Only the initial DOWN position is kept, so distance is measured from where the gesture
     * started.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> lastTouchX = ev.x
            MotionEvent.ACTION_MOVE -> {
                val xDistance = Math.abs(ev.x - lastTouchX)
                // Leaves horizontal drags to child views so horizontal scrolling does not start a
                // refresh.
                if (xDistance > touchSlop) {
                    // If the distance moved in the x axis is more than the
                    // standard touch slop, we won't handle it
                    return false
                }
            }
        }
        // If the x-distance was not greater than the touch slop,
        // we'll proceed with the normal gesture handling
        return super.onInterceptTouchEvent(ev)
    }
}
