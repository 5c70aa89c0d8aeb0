package imagerequest

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil3.asImage
import coil3.request.target

/** Settings of an image request being set up (ImageRequestConfig), through Coil's request builder. */
object RequestSetup {
    /** The loaded image goes into [view]. */
    @JvmStatic
    fun target(request: ImageRequestConfig, view: ImageView) {
        request.builder.target(view)
    }

    /** [drawable] shows while the image loads. */
    @JvmStatic
    fun placeholder(request: ImageRequestConfig, drawable: Drawable?) {
        request.builder.placeholder(drawable?.asImage())
    }
}
