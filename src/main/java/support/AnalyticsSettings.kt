package support

import android.content.Context
import android.content.pm.PackageManager

/** Whether the host app switched analytics off, with Firebase's manifest flag firebase_analytics_collection_deactivated. */
object AnalyticsSettings {
    fun isCollectionDisabled(context: Context): Boolean {
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        return metaData?.getBoolean("firebase_analytics_collection_deactivated", false) ?: false
    }
}
