package switches

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The notification settings the topic switches depend on. */
class SwitchHelper(context: Context) {
    @JvmField
    val notifications: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
