package util

/** Joins texts end to end. */
object TextJoin {
    fun concat(vararg parts: String): String = parts.joinToString("")
}
