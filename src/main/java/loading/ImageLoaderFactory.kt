package loading

import android.content.Context
import coil3.ImageLoader

/** Makes an image loader for [context]. */
class ImageLoaderFactory(private val context: Context, val kind: Int) {
    fun create(): ImageLoader = ImageLoader.Builder(context).build()
}
