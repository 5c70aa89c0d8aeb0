package holders

/** Read and write access to a [StateHolder]'s value; [isSet] tells whether it holds one. */
class StateHolderWrapper(private val holder: StateHolder) {
    var value: Any?
        get() = holder.value
        set(newValue) {
            holder.value = newValue
        }

    val isSet: Boolean
        get() = holder.value != null

    fun clear() = holder.clear()
}
