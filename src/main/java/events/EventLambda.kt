package events

/**
 * A one-time event's handler as a function: each event value goes to [handle]. No screen of this
 * version hands one to the observer wrapper; its case there stays for the screen that does.
 */
class EventLambda(private val handle: (Any?) -> Unit) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (value != null) handle(value)
        return Unit
    }
}
