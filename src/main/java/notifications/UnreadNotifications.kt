package notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The number of unread notifications of the current event, for the badges that show it. */
object UnreadNotifications {
    private val unread = MutableLiveData(0)

    /** The unread count as last loaded. */
    val count: LiveData<Int> get() = unread

    /** Whether anything is unread. */
    val hasUnread: Boolean get() = (unread.value ?: 0) > 0

    /** Shows [count] as the unread count. */
    @JvmStatic
    fun showUnread(count: Int) {
        unread.postValue(count)
    }
}
