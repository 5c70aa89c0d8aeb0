package i5

import android.widget.ImageView
import coil3.request.target
import request.ImageRequestBuilder

/** The request's target: the image view the loaded picture is shown in. */
object ImageRequests {
    @JvmStatic
    fun target(builder: ImageRequestBuilder, view: ImageView) {
        builder.coilBuilder().target(view)
    }
}

/** The same target as [ImageRequests.target], under the name the update cards use. */
object ImageViewTarget {
    @JvmStatic
    fun into(builder: ImageRequestBuilder, view: ImageView) = ImageRequests.target(builder, view)
}
