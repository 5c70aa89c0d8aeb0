package attach

import android.view.View

/** kind 1: asks for the window insets again once the view is attached, then stops listening. */
class InsetsAttachListener(val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
