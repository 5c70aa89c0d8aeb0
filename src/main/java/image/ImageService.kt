package image

import android.content.Context

/** The images' service: the app id and API address image requests go to, set once at start. */
object ImageService {
    var applicationId: String? = null
    var apiBaseUrl: String? = null
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
