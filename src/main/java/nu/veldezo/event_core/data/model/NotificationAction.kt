package nu.veldezo.event_core.data.model

import android.os.Parcelable

/**
 * What the app does when the user opens a notification. It travels in the notification's intent
 * under "extra_notification_action".
 */
interface NotificationAction : Parcelable
