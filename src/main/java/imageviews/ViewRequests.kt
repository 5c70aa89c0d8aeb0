package imageviews

import android.widget.ImageView
import coil3.dispose

/** The image request that runs for a view, so a recycled row can cancel it. */
object ViewRequests {
    @JvmStatic
    fun requestManager(view: ImageView): ViewRequest = ViewRequest(view)
}

/** The request tied to [view]. */
class ViewRequest(private val view: ImageView) {
    /** Cancels the running request of the view and forgets it. */
    fun dispose() = view.dispose()
}
