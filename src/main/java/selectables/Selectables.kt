package selectables

import androidx.compose.foundation.text.selection.l_2
import androidx.compose.ui.text.J_2

/** Whether a selection's start lies after its end (crossed), before it, or on it. */
enum class CrossStatus { CROSSED, NOT_CROSSED, COLLAPSED }

/**
 * A selectable text in a selection: its id, the selection's offsets in it now and before, and its
 * text layout ([J_2]).
 */
class SelectableInfo(
    @JvmField val selectableId: Long,
    @JvmField val startOffset: Int,
    @JvmField val endOffset: Int,
    @JvmField val previousOffset: Int,
    @JvmField val textLayout: Any,
) {
    /** The selection anchor at [offset] of this text. */
    fun anchorForOffset(offset: Int): l_2 = l_2((textLayout as J_2).a(offset), offset, selectableId)
}
