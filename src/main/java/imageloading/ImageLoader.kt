package imageloading

import android.content.Context
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.transformations
import coil3.transform.Transformation

/** Loads images through the app's image loader (Coil). */
object ImageLoader {
    /** The image at [url], [size] px square with [transformation] applied; null when it cannot be loaded. */
    @JvmStatic
    suspend fun loadDrawable(url: String, context: Context, transformation: Transformation, size: Int): Any? {
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(size)
            .transformations(transformation)
            .build()
        val result = SingletonImageLoader.get(context).execute(request)
        return (result as? SuccessResult)?.image?.asDrawable(context.resources)
    }
}
