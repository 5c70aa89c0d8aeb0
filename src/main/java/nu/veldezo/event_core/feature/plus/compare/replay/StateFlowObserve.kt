package nu.veldezo.event_core.feature.plus.compare.replay

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.StateFlow

/** Observes a state flow like LiveData: [observer] gets its values while [owner] is at least started. */
fun <T> StateFlow<T>.observe(owner: LifecycleOwner, observer: Observer<in T>) {
    asLiveData().observe(owner, observer)
}
