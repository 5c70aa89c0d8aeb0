package imagetracking

import android.widget.ImageView
import coil3.dispose

/** The image requests running for a view. */
object ViewRequests {
    @JvmStatic
    fun of(view: ImageView): Handle = Handle(view)

    class Handle(private val view: ImageView) {
        /** Cancels the request loading into the view. */
        fun cancel() = view.dispose()
    }
}
