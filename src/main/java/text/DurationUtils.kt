package text

/** String helpers of the generated and reflective code. */
object DurationUtils {

    @JvmStatic
    fun parseLong(value: String): Long = value.toLong()

    @JvmStatic
    fun replace(value: String, oldChar: Char, newChar: Char): String = value.replace(oldChar, newChar)
}
