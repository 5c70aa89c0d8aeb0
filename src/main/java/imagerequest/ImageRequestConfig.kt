package imagerequest

import android.content.Context
import android.widget.ImageView
import coil3.request.ImageRequest
import coil3.request.target

/** An image request being set up: [data] to load, then build(). */
class ImageRequestConfig(context: Context) {
    @JvmField
    val builder = ImageRequest.Builder(context)

    var data: Any? = null
        set(value) {
            field = value
            builder.data(value)
        }

    fun build(): ImageRequest = builder.build()
}

/** Shows the loaded image in a view. */
object ImageViewTarget {
    @JvmStatic
    fun into(config: ImageRequestConfig, view: ImageView) {
        config.builder.target(view)
    }
}
