package util

import java.util.Locale

/** A text key compared without regard to case; content is the text as given. */
class CaseInsensitiveKey(val content: String) {
    private val folded = content.lowercase(Locale.ROOT)

    override fun equals(other: Any?): Boolean = other is CaseInsensitiveKey && other.folded == folded

    override fun hashCode(): Int = folded.hashCode()

    override fun toString(): String = content
}
