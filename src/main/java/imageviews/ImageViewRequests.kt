package imageviews

import android.view.View
import services.ViewRequests

/** The image request attached to a view, so a recycled page can cancel its running load. */
object ImageViewRequests {
    @JvmStatic
    fun getOrAttachStateListener(view: View): ViewRequests.Handle = ViewRequests.requestManagerFor(view)
}
