package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The app's view of the system notification settings. */
class NotificationManagerHelper(context: Context) {
    val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    /** Whether the app may show notifications at all. */
    fun areNotificationsEnabled(): Boolean = manager.areNotificationsEnabled()
}
