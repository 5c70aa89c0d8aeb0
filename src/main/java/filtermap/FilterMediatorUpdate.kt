package filtermap

import androidx.lifecycle.MediatorLiveData

/**
 * The body of a filter mediator's source: each value of the source becomes the mediator's value;
 * kind tells the screen it was made for (0: the events filter sheet's saved filter).
 */
class FilterMediatorUpdate(
    private val mediator: MediatorLiveData<*>,
    private val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        (mediator as MediatorLiveData<Any?>).value = value
        return Unit
    }
}
