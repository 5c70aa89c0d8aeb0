package imaging

import android.graphics.Bitmap
import coil3.Extras
import coil3.request.Options
import coil3.request.allowRgb565
import coil3.request.bitmapConfig

/** The image request settings a decoder reads, by their coil keys. */
object ImageViewTarget {
    @JvmField
    val allowRgb565Key: Extras.Key<Boolean> = Extras.Key.allowRgb565

    @JvmField
    val bitmapConfigKey: Extras.Key<Bitmap.Config> = Extras.Key.bitmapConfig

    @JvmStatic
    fun bitmapConfig(options: Options): Bitmap.Config = options.bitmapConfig
}
