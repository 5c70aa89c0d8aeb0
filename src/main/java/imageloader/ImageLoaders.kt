package imageloader

import android.content.Context
import coil3.SingletonImageLoader

/** The app's image loader (Coil's singleton). */
object ImageLoaderHolder {
    @JvmStatic
    fun get(context: Context): coil3.ImageLoader = SingletonImageLoader.get(context)
}

/** Coil's image loader. */
typealias RealImageLoader = coil3.ImageLoader
