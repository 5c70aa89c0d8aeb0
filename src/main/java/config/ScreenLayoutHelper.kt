package config

import android.content.res.Configuration

/** Reads and writes a Configuration's screenLayout bits. */
object ScreenLayoutHelper {
    @JvmStatic
    fun getScreenLayout(config: Configuration): Int = config.screenLayout

    @JvmStatic
    fun setScreenLayout(config: Configuration, screenLayout: Int) {
        config.screenLayout = screenLayout
    }
}
