package session

import androidx.lifecycle.MutableLiveData

/**
 * The account state the screens follow: [isTracxPlus] is true once Play billing has reported a
 * purchased subscription (BillingManager), false until then.
 */
object UserSession {
    val isTracxPlus: MutableLiveData<Boolean> = MutableLiveData(false)
}
