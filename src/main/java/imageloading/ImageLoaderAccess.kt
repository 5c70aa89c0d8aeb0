package imageloading

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader

/** The app-wide image loader (Coil's singleton loader). */
object ImageLoaderAccess {
    @JvmStatic
    fun imageLoader(context: Context): ImageLoader = SingletonImageLoader.get(context)
}
