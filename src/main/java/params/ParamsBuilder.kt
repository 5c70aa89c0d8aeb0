package params

/** The parameters of an image request, by key. */
class ParamsBuilder {
    val values = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): ParamsBuilder = apply { values[key] = value }
}
