/*
 * Takes a snapshot of device, locale and display density when from runs. Later changes need a new
 * call.
 */
package device

import android.content.Context
import android.os.Build
import java.util.Locale

/** The device the app runs on, as reported with errors and feedback. */
data class DeviceInfo(
    val manufacturer: String,
    val model: String,
    val osVersion: String,
    val sdkInt: Int,
    val locale: String,
    val screenDensity: Float,
) {
    companion object {
        /**
         * orEmpty turns any null Build string into an empty one, and density comes from the given
         * context.
         */
        @JvmStatic
        fun from(context: Context): DeviceInfo = DeviceInfo(
            Build.MANUFACTURER.orEmpty(),
            Build.MODEL.orEmpty(),
            Build.VERSION.RELEASE.orEmpty(),
            Build.VERSION.SDK_INT,
            Locale.getDefault().toLanguageTag(),
            context.resources.displayMetrics.density,
        )
    }
}
