package conversion

/** The app user's capability columns: the stored text of a capability, null kept as null. */
object StringConverter {
    @JvmStatic
    fun toText(value: Any?): String? = when (value) {
        null -> null
        is Enum<*> -> value.name
        else -> value.toString()
    }
}
