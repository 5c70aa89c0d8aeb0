package session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.storage.Local

/**
 * The account state the timeline's title bar follows: [isTracxPlus] is true while a user is
 * signed in (a stored token), read at start and again each time the signed-in user changes.
 */
object UserSession {
    val isTracxPlus: LiveData<Boolean> = MediatorLiveData(Local.isLoggedIn()).apply {
        addSource(SessionState.user) { value = Local.isLoggedIn() }
    }
}
