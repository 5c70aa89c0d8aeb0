package x0

/** Compose's argument check failure as the lowered code calls it: throws IllegalArgumentException(message). */
object a {
    @JvmStatic
    fun a(message: String) {
        throw IllegalArgumentException(message)
    }
}
