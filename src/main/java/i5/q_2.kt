package i5

import android.view.View
import coil3.request.Disposable

/**
 * The request manager a view keeps while images load into it: the request running for the view is
 * disposed when the view leaves the window.
 */
class q_2(private val view: View) : View.OnAttachStateChangeListener {
    @Volatile
    var current: Disposable? = null

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) = dispose()

    /** Disposes the request running for the view. */
    fun dispose() {
        current?.dispose()
        current = null
    }
}
