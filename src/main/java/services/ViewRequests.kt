package services

import android.view.View
import android.widget.ImageView
import coil3.dispose

/** The image request running for a view, so a recycled row can cancel it. */
object ViewRequests {
    @JvmStatic
    fun requestManagerFor(view: View): Handle = Handle(view)

    class Handle(private val view: View) {
        /** Cancels the view's running request. */
        fun dispose() {
            (view as? ImageView)?.dispose()
        }
    }
}
