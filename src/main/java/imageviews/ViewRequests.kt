package imageviews

import android.view.View
import android.widget.ImageView
import coil3.dispose

/** The image request that runs for a view, so a recycled row can cancel it. */
object ViewRequests {
    @JvmStatic
    fun requestManager(view: View): ViewRequest = ViewRequest(view)
}

/** The request tied to [view]. */
class ViewRequest(private val view: View) {
    /** Cancels the running request of the view and forgets it. */
    fun dispose() = (view as ImageView).dispose()
}
