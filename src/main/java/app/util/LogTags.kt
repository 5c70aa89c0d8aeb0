package app.util

import android.content.Context
import android.provider.Settings

object LogTags {

    /** Analytics stay off on test devices (Firebase Test Lab sets this system setting). */
    @JvmStatic
    fun isAnalyticsDisabled(context: Context): Boolean =
        Settings.System.getString(context.contentResolver, "firebase.test.lab") == "true"
}
