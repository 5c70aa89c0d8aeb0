package mediators

import androidx.lifecycle.MediatorLiveData

/**
 * A mediator's source callback: each value from the source becomes the mediator's value (index 1,
 * the followed participants; index 2, the cached notifications).
 */
class MediatorCallback(private val mediator: MediatorLiveData<Any?>, private val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        mediator.value = value
        return Unit
    }
}
