package handlers

import android.view.LayoutInflater
import app.profile.setup.NotificationSetupItem
import itembinding.NotificationSwitchBinding
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment

/** What a screen does with the data its view model emits; [kind] says which screen. */
class FragmentDataHandler(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The notification page: one switch row a channel, rebuilt on each emission.
            19 -> {
                val fragment = target as ProfileSetupNotificationsFragment
                val container = fragment.binding.buttons
                container.removeAllViews()
                @Suppress("UNCHECKED_CAST")
                (value as List<NotificationSetupItem>? ?: emptyList()).forEach { item ->
                    val row = NotificationSwitchBinding.inflate(LayoutInflater.from(container.context), container, true)
                    ProfileSetupNotificationsFragment.bindNotificationItem(row, item.title, item.showDescription, item.granted)
                }
            }
            else -> throw IllegalArgumentException("FragmentDataHandler kind $kind")
        }
    }
}
