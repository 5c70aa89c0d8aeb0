package androidx.compose.ui.text

import androidx.compose.ui.text.style.ResolvedTextDirection

/** A text layout as the selection code reads it: [b] its lines, j() word boundaries, a() text direction. */
class J_2(@JvmField val result: TextLayoutResult) {
    @JvmField
    val b = Lines(result)

    /** The word around [offset]. */
    fun j(offset: Int): TextRange = result.getWordBoundary(offset)

    /** Whether the text overflows its bounds. */
    fun d(): Boolean = result.hasVisualOverflow

    /** The direction of the text at [offset]. */
    fun a(offset: Int): ResolvedTextDirection = result.getBidiRunDirection(offset)

    class Lines(private val result: TextLayoutResult) {
        /** The line [offset] is on. */
        fun d(offset: Int): Int = result.getLineForOffset(offset)
    }
}
