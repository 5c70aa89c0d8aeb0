package android.support.v4.media.session

/** Text building in the forms the callers use: values joined to a prefix, a suffix or a builder. */
object a {
    /** The value followed by [suffix], e.g. 50 and "%" give "50%". */
    @JvmStatic
    fun f(value: Int, suffix: String): String = "$value$suffix"

    /** [builder] with the value and [suffix] appended, as text. */
    @JvmStatic
    fun h(value: Int, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    /** [prefix], the value and [suffix]. */
    @JvmStatic
    fun i(value: Long, prefix: String, suffix: String): String = "$prefix$value$suffix"

    /** [builder] with the value and [suffix] appended, as text. */
    @JvmStatic
    fun j(value: Long, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    /** The two texts joined. */
    @JvmStatic
    fun p(first: String, second: String?): String = first + second

    /** [builder] with [text] and [suffix] appended, as text. */
    @JvmStatic
    fun s(builder: StringBuilder, text: String?, suffix: String): String = builder.append(text).append(suffix).toString()

    /** A builder that starts with [text]. */
    @JvmStatic
    fun w(text: String): StringBuilder = StringBuilder(text)
}
