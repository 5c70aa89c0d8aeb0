package notification.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.helpers.safeApiCall
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import event.state.EventState
import app.repository.NotificationRepository
import newsletter.ui.SenderWrapper
import app.util5.AppUtils
import base.ViewModelBase
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.shared.data.model.Pagination

class NotificationsViewModel(
    private val notificationsRepository: NotificationRepository,
    val analytics: SenderWrapper
) : ViewModelBase() {

    /**
     * Null until the first refresh completes. The callback treats null as having no next page.
     */
    var pagination: Pagination? = null
    val mutableNotifications: MediatorLiveData<List<Notification>>
    val notifications: MediatorLiveData<List<Notification>>

    /** True while notifications are being fetched. */
    val isLoading = MutableLiveData(false)

    /**
     * A missing cache row maps to an empty list, so the empty state shows. The 200 ms debounce
     * merges rapid successive cache emissions.
     */
    init {
        // Cached notifications of the current event, debounced by 200 ms
        val cachedNotifications = AppUtils.debounce(
            notificationsRepository.notificationsCacheDao.query(EventState.eventId)
                .map { cache -> cache?.notifications.orEmpty() },
            viewModelScope,
            200L
        )
        val mediatorLiveMutable = MediatorLiveData<List<Notification>>()
        mediatorLiveMutable.addSource(cachedNotifications) { mediatorLiveMutable.value = it }

        mutableNotifications = mediatorLiveMutable
        // Both properties refer to the same MediatorLiveData object.
        notifications = mutableNotifications
        // The fetch starts on creation. Pagination is stored only when the coroutine finishes, and
        // it is cancelled with viewModelScope.
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            isLoading.value = true
            pagination = notificationsRepository.refreshNotifications(EventState.eventId)
            isLoading.value = false
        }
    }

    /** The list's end was reached: the next page, when the last fetch gave one. */
    fun loadMore() {
        if (pagination?.links?.next != null && isLoading.value != true) refresh()
    }

    /** A tapped notification is read: the server is told so, then the list is fetched again. */
    fun onNotificationClick(notification: Notification) {
        viewModelScope.launch {
            notificationsRepository.markAsRead(notification.id)
            refresh()
        }
    }

    /** Marks the event's notifications read on the server, then fetches them again. */
    fun markAllAsRead() {
        viewModelScope.launch {
            safeApiCall { notificationsRepository.notificationApi.syncNotifications(EventState.eventId) }
            refresh()
        }
    }
}
