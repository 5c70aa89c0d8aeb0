package app.countdown

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A screen's view model that removes a stored item through [repository] and then sets [synced]
 * (the selfie actions remove the selfie this way).
 */
abstract class CountdownSession : base.BaseViewModel() {
    abstract val repository: Repository
    abstract val synced: MutableLiveData<Boolean>

    /** Removes item [id] on the server; the result is the server's answer. */
    fun interface Repository {
        suspend fun syncRaces(id: Long): Any?
    }
}
