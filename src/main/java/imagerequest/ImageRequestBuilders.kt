package imagerequest

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil3.asImage
import coil3.request.target

/** Settings of an image request under construction, through Coil's request builder. */
object ImageRequestBuilders {
    /** The loaded image goes into [view]. */
    @JvmStatic
    fun target(request: ImageRequestBuilder, view: ImageView) {
        request.coilBuilder().target(view)
    }

    /** [drawable] shows while the image loads. */
    @JvmStatic
    fun placeholder(request: ImageRequestBuilder, drawable: Drawable?) {
        request.coilBuilder().placeholder(drawable?.asImage())
    }
}
