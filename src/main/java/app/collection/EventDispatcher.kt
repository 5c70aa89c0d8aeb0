package app.collection

/** The interactions still going on (started and not yet ended), in the order they started. */
class EventDispatcher {
    val content = ArrayList<Any?>()
    val size: Int get() = content.size

    /** An interaction started. */
    fun dispatch(event: Any?) {
        content.add(event)
    }

    /** The interaction that origin started ended. */
    fun handle(origin: Any?) {
        content.remove(origin)
    }
}
