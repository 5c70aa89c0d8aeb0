package extensions

import android.view.View

/** Calls the callback with the view's new height each time its layout changes it. */
fun View.onHeightChanged(callback: (Int) -> Any?) {
    addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        if (bottom - top != oldBottom - oldTop) callback(bottom - top)
    }
}
