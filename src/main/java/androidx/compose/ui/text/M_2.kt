package androidx.compose.ui.text

import J1.f_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import runtime.color
import runtime.defaulted
import runtime.packed
import runtime.textUnit

/**
 * A TextStyle as the lowered code holds it: [style] is the real one; [a] its span part, whose [Span.b]
 * is the packed font size. Colors and text units travel as packed longs, the default masks use the
 * bit of each TextStyle parameter (0 color, 1 fontSize, 2 fontWeight, 3 fontStyle, 5 fontFamily,
 * 7 letterSpacing, 15 textAlign, 17 lineHeight).
 */
class M_2(@JvmField val style: TextStyle) {
    @JvmField
    val a: Span = Span(style.fontSize.packed())

    /** The span part's values that the lowered code reads. */
    class Span(@JvmField val b: Long)

    constructor(
        color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: f_2?, letterSpacing: Long,
        textAlign: Int, lineHeight: Long, mask: Int,
    ) : this(
        TextStyle(
            color = if (mask.defaulted(0)) Color.Unspecified else color.color(),
            fontSize = if (mask.defaulted(1)) TextUnit.Unspecified else fontSize.textUnit(),
            fontWeight = if (mask.defaulted(2)) null else fontWeight,
            fontFamily = if (mask.defaulted(5)) null else fontFamily?.family,
            letterSpacing = if (mask.defaulted(7)) TextUnit.Unspecified else letterSpacing.textUnit(),
            textAlign = if (mask.defaulted(15)) TextAlign.Unspecified else P1.j_2(textAlign).align,
            lineHeight = if (mask.defaulted(17)) TextUnit.Unspecified else lineHeight.textUnit(),
        )
    )

    override fun equals(other: Any?): Boolean = other is M_2 && other.style == style
    override fun hashCode(): Int = style.hashCode()
    override fun toString(): String = style.toString()

    companion object {
        /** TextStyle.Default. */
        @JvmField
        val d = M_2(TextStyle.Default)

        /** style.copy(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, lineHeight); a set bit in [mask] keeps the style's own value. */
        @JvmStatic
        fun a(
            style: M_2, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontFamily: f_2?,
            letterSpacing: Long, lineHeight: Long, unused8: Any?, unused9: Any?, mask: Int,
        ): M_2 {
            val s = style.style
            return M_2(
                s.copy(
                    color = if (mask.defaulted(0)) s.color else color.color(),
                    fontSize = if (mask.defaulted(1)) s.fontSize else fontSize.textUnit(),
                    fontWeight = if (mask.defaulted(2)) s.fontWeight else fontWeight,
                    fontStyle = if (mask.defaulted(3)) s.fontStyle else fontStyle as FontStyle?,
                    fontFamily = if (mask.defaulted(5)) s.fontFamily else fontFamily?.family,
                    letterSpacing = if (mask.defaulted(7)) s.letterSpacing else letterSpacing.textUnit(),
                    lineHeight = if (mask.defaulted(17)) s.lineHeight else lineHeight.textUnit(),
                )
            )
        }
    }
}
