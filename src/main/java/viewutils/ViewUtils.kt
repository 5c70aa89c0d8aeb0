package viewutils

import android.view.View

object ViewUtils {
    /** Sets [listener] as the view's scroll change listener. */
    @JvmStatic
    fun addScrollListener(view: View, listener: View.OnScrollChangeListener) {
        view.setOnScrollChangeListener(listener)
    }
}
