package notification.ui

import androidx.lifecycle.LiveData
import nu.veldezo.event_core.data.model.Notification

/** What a tap on a notification card does with that notification. */
typealias NotificationListener = (Notification) -> Unit

/** An action of the notification list that takes no argument (the prompt's button, the next page). */
typealias ActionListener = () -> Unit

/** The value the live data holds now, or null before its first value. */
internal fun <T> LiveData<T>.currentValue(): T? = value
