package app.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import nu.veldezo.event_core.R
import base.ViewModelBase

class ProfileSetupStateViewModel : ViewModelBase() {

    /**
     * Unlike ProfileSetupViewModel.status, this starts with no value at all rather than null.
     */
    val status = MutableLiveData<BodyStatus>()

    /** Whether each notification channel ("general", "live_tracking") may notify. */
    val notificationPermissions = MutableLiveData<Map<String, Boolean>>()

    /** The notification page's rows, one a channel, built from the permissions. */
    val notificationItems: LiveData<List<NotificationSetupItem>> = notificationPermissions.map { granted ->
        listOf(
            NotificationSetupItem(R.string.notification_channel_general_name, false, granted["general"] == true),
            NotificationSetupItem(R.string.notification_channel_live_tracking_name, true, granted["live_tracking"] == true),
        )
    }
}

/** A row of the notification page: its title, whether it explains itself, whether it may notify. */
data class NotificationSetupItem(val title: Int, val showDescription: Boolean, val granted: Boolean)
