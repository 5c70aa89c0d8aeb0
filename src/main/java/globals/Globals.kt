package globals

import androidx.lifecycle.MutableLiveData

/** App-wide values the merged lambdas read: the clock and the state shared between screens. */
object Globals {
    fun timestamp(): Long = System.currentTimeMillis()

    val sharedState = MutableLiveData<Any?>()
}
