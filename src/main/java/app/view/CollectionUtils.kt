package app.view

/** How the values of maps and lists show as text. */
object CollectionUtils {
    /** [value] as text: its string form, or an empty text for null. */
    @JvmStatic
    fun toDisplayValue(value: Any?): String = value?.toString() ?: ""
}
