package app.util

object CppUtil {

    /** [prefix] and [value] followed by [end]: concat('.', "Can't open ", url) gives "Can't open url.". */
    @JvmStatic
    fun concat(end: Char, prefix: String, value: Any?): String = prefix + value + end
}
