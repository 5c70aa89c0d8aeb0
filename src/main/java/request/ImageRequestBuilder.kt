/*
 * Each property setter keeps its value and passes it straight to the wrapped Coil builder, so
 * build() makes a request from whatever was set last.
 */
package request

import android.content.Context
import coil3.Extras
import coil3.request.ImageRequest
import coil3.size.SizeResolver

/** A Coil request under construction, with its data, size and extras as properties. */
class ImageRequestBuilder(context: Context) {
    private val builder = ImageRequest.Builder(context)

    var data: Any? = null
        set(value) {
            field = value
            builder.data(value)
        }

    var sizeResolver: SizeResolver? = null
        set(value) {
            field = value
            // Null is stored but not passed on, so the builder keeps any size it already had.
            if (value != null) builder.size(value)
        }

    fun extras(): Extras.Builder = builder.extras

    fun build(): ImageRequest = builder.build()

    internal fun coilBuilder(): ImageRequest.Builder = builder
}
