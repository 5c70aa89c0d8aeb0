package defaults

/**
 * Holds a value that falls back to a default until one is set: [get] returns the value set, else the
 * [default]; [reset] goes back to the default.
 */
class DefaultHolder(private val default: Any? = null) {
    private var current: Any? = null
    private var set = false

    fun get(): Any? = if (set) current else default

    fun set(value: Any?) {
        current = value
        set = true
    }

    fun reset() {
        current = null
        set = false
    }
}
