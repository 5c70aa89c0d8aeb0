package androidx.compose.ui.text

/**
 * A paragraph of a multi-paragraph text: [b] its first and [c] its end character, [d] its first and
 * [e] its end line, [f] its top and [g] its bottom.
 */
data class q_2(
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: Int,
    @JvmField val e: Int,
    @JvmField val f: Float,
    @JvmField val g: Float,
)

/** Describes a paragraph for error messages. */
object i_2 {
    @JvmField
    val c: (Any?) -> CharSequence = { paragraph -> (paragraph as q_2).let { "[${it.b}, ${it.c})" } }
}

/** A text, as the autofill structure reads it ([b] its characters). */
typealias h_2 = AnnotatedString

val AnnotatedString.b: String get() = text
