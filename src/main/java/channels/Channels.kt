package channels

import androidx.core.app.NotificationManagerCompat
import notifications.NotificationManagerHelper

/**
 * Whether notifications of a channel reach the user: the app's notifications are on and the
 * channel (when it exists already) is not switched off.
 */
fun isChannelEnabled(helper: NotificationManagerHelper, channelId: String): Boolean {
    if (!helper.areNotificationsEnabled()) return false
    val channel = helper.manager.getNotificationChannelCompat(channelId) ?: return true
    return channel.importance != NotificationManagerCompat.IMPORTANCE_NONE
}
