package androidx.compose.foundation.text.selection

import androidx.compose.ui.text.J_2
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.ResolvedTextDirection
import com.google.android.gms.internal.measurement.E1_2
import selectables.CrossStatus
import selectables.SelectableInfo

/** A selection's end: the text direction there, its offset and the selectable it is in. */
data class l_2(@JvmField val a: ResolvedTextDirection, @JvmField val b: Int, @JvmField val c: Long)

/** A selection: its start and end anchors and whether they are crossed. */
data class m_2(@JvmField val start: l_2, @JvmField val end: l_2, @JvmField val handlesCrossed: Boolean)

/** Where a selection boundary falls for an offset (the word, the line ...). */
fun interface i_2 {
    fun a(info: SelectableInfo, offset: Int): TextRange
}

/** The line of [offset] in the text of [info]. */
class r_2(private val info: SelectableInfo, private val offset: Int) : () -> Int {
    override fun invoke(): Int = (info.textLayout as J_2).b.d(offset)
}

/**
 * The anchor snapped to the word around [offset]: the word's start for a start handle, its end for
 * an end handle (swapped when the selection is crossed); on another line than [otherOffset]'s the
 * snapping keeps to the current line.
 */
class q_2(
    private val info: SelectableInfo,
    private val offset: Int,
    private val otherOffset: Int,
    private val layout: E1_2,
    private val currentLine: Lazy<*>,
) : () -> l_2 {
    override fun invoke(): l_2 {
        val textLayout = info.textLayout as J_2
        val word = textLayout.j(offset)
        val crossed = layout.d() == CrossStatus.CROSSED
        val useStart = crossed xor layout.c
        var snapped = if (useStart) word.start else word.end
        // A word that runs onto another line is cut at the current line.
        if (textLayout.b.d(snapped) != (currentLine.value as Number).toInt()) snapped = offset
        // The handle may not pass the other end of the selection.
        if (snapped == otherOffset) snapped = offset
        return info.anchorForOffset(snapped)
    }
}
