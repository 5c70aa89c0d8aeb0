package session

import androidx.lifecycle.MutableLiveData
import nu.veldezo.sportid.data.model.User

/** The signed-in account of the running app; null while nobody is signed in. */
object SessionState {
    val user = MutableLiveData<User?>()
}
