package extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Hands each value of the flow to [block] while [owner] is at least started: the collection
 * starts again each time the owner starts and stops when it stops.
 */
fun <T> Flow<T>.launchAndRepeatOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit,
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(state) {
        collect { block(it) }
    }
}

/**
 * The live data's form: [block] gets its values while [owner] is started (and the current value
 * again each time it starts), as an observer bound to [owner] does.
 */
fun <T> LiveData<T>.launchAndRepeatOnLifecycle(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { block(it) }
}
