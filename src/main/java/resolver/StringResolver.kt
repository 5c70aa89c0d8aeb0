package resolver

/** Resolves a text key to the text shown. */
interface StringResolver {
    fun resolve(key: String): String
}
