package signals

import androidx.lifecycle.MutableLiveData

/** A signal that something changed: its observers see each trigger once. */
class Signal : MutableLiveData<Unit>()

object Signals {
    fun trigger(signal: Signal) = signal.postValue(Unit)
}
