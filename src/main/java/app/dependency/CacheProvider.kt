/*
 * Builds a new value on each call, chosen by kind. Kind 0 makes an object from an image_cache
 * directory under the app cache and a size limit. Any other kind returns the application's OkHttp
 * client.
 */
package app.dependency

import android.os.StatFs
import nu.veldezo.eventapp.EventApplication

class CacheProvider(private val application: EventApplication, private val kind: Int) : () -> Any {
  override fun invoke(): Any {
    when (kind) {
      0 -> {
        val fileSystem = kk.n_2.a
        val directory = eb.b_2.v(application.cacheDir).e("image_cache")
        // 2% of the volume, kept between 10 MB and 250 MB; 10 MB if the volume can't be read.
        var maxSize = 10485760L
        try {
          val file = directory.toFile()
          // StatFs needs a path that exists, so mkdir runs first; its result is ignored. For
          // example, a 64 GB volume gives about 1.28 GB, which coerceIn cuts to the 250 MB cap.
          file.mkdir()
          val stats = StatFs(file.absolutePath)
          maxSize = (0.02 * (stats.blockSizeLong * stats.blockCountLong)).toLong()
            .coerceIn(10485760L, 262144000L)
        } catch (e: Exception) {
        }
        return W4.g_2(maxSize, fileSystem, directory)
      }
      else -> {
        return application.okHttpClient
      }
    }
  }

}
