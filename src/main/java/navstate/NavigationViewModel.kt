package navstate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nu.veldezo.event_core.data.model.NotificationAction

/** The main screen's navigation state, kept across configuration changes. */
class NavigationViewModel : ViewModel() {
    /** The notification actions handed to the navigation, as they came. */
    val source = MutableLiveData<List<NotificationAction>>()
}
