package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** A content area that can be switched off: it then takes no input and shows dimmed. */
class ContentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** Switches the content off after an action on it failed. */
    fun deactivate() {
        isEnabled = false
        alpha = 0.4f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        !isEnabled || super.onInterceptTouchEvent(ev)
}
