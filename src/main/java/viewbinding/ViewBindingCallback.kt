package viewbinding

/**
 * The shared callbacks of the view binding properties, picked by [kind]. Kind 19 is the cleanup
 * of a binding that holds nothing to release: it does nothing.
 */
class ViewBindingCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(binding: Any?) {
    }
}
