package androidx.lifecycle

/**
 * The observer body that forwards each value of a source into a MediatorLiveData (the mediator's
 * addSource lambda); kind tells the call site it was made for and every kind forwards the value.
 */
class g_2(
    private val mediator: MediatorLiveData<*>,
    private val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        (mediator as MediatorLiveData<Any?>).value = value
        return Unit
    }
}
