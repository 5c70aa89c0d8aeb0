package images

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader

/** The app's image loader: Coil's singleton loader. */
object ImageLoaders {
    @JvmStatic
    fun get(context: Context): ImageLoader = SingletonImageLoader.get(context)
}
