package app.view.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Restarts the delayed update on every call, so only the latest one completes
class DebouncedLauncher(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val debounceDelay: Long,
    private val source: MediatorLiveData<Any?>,
    private val mediator: LiveData<Any?>
) : (Any?) -> Unit {

    /**
     * Calls at 0, 100 and 250 ms with a 200 ms delay produce one write, at 450 ms.
     */
    override fun invoke(t: Any?) {
        // Cancel any pending debounce task
        jobRef.element?.cancel(null)

        // Schedule a new task with a delay
        jobRef.element = scope.launch {
            delay(debounceDelay)
            // Reads mediator's value at fire time. The argument t is ignored.
            source.value = mediator.value
        }
    }
}
