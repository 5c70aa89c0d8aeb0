package notificationsettings

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the user lets the app show notifications, read when the main screen resumes. */
class NotificationSettings(context: Context) {
    val enabled: Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
