package callbacks

import notification.ui.NotificationAdapter

/** Click actions of list rows, one class for several adapters; [kind] says which. */
class AdapterCallback(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The notification list's prompt row: its button runs the adapter's action.
            9 -> (target as NotificationAdapter).onClick.invoke()
            else -> throw IllegalArgumentException("AdapterCallback kind $kind")
        }
    }
}
