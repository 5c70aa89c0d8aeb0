package text

/** Finishes a toString under construction: appends [value] and then [suffix]. */
object StringBuilderUtils {

    @JvmStatic
    fun appendWithSuffix(builder: StringBuilder, value: Any?, suffix: Char): String =
        builder.append(value).append(suffix).toString()
}
