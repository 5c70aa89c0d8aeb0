package app.util

import android.view.View

/** Runs [action] with the view and its new width and height each time a layout changes its size. */
fun <V : View> doOnSizeChange(view: V, action: (V, Int, Int) -> Unit) {
    view.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) action(view, right - left, bottom - top)
    }
}
