package checks

import androidx.core.app.NotificationManagerCompat
import switches.SwitchHelper

object SwitchChecks {

    /**
     * A topic switch can be used while the app may notify and the topic's channel ([key]), when
     * there is one, is not turned off.
     */
    @JvmStatic
    fun isEnabled(helper: SwitchHelper, key: String): Boolean {
        if (!helper.notifications.areNotificationsEnabled()) return false
        val channel = helper.notifications.getNotificationChannelCompat(key) ?: return true
        return channel.importance != NotificationManagerCompat.IMPORTANCE_NONE
    }
}
