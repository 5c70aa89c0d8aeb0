package registry

/** Values registered under a name and looked up by it. */
object NamedRegistry {
    private val values = HashMap<String, Any?>()

    fun register(name: String, value: Any?) {
        values[name] = value
    }

    fun lookup(name: String): Any? = values[name]
}
