/*
 * Forwards one flattened call to Material's Text inside composer.emit. It turns Long colors and
 * text units, an Int overflow, an alignment wrapper and a wrapped style into Compose types. For
 * each parameter whose bit is set in default, it uses Text's own default.
 */
package androidx.compose.material

import P1.j_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.M_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.runtime.Composer
import runtime.color
import runtime.defaulted
import runtime.emit
import runtime.textOverflow
import runtime.textUnit

/** Material's Text as the lowered code calls it. */
object S1_2 {
    /**
     * Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign,
     * lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style); a set bit in [default]
     * (Text's parameter order, 17 parameters) keeps that parameter's default.
     */
    @JvmStatic
    fun b(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: j_2?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: ((Any?) -> Any?)?, style: M_2?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.emit {
        // Bit n of default matches Text's n-th parameter, so bits 0, 4 and 6 are never read, and a
        // null text still becomes an empty string. A null modifier, onTextLayout or style also
        // falls back even with its bit clear, and a null style takes LocalTextStyle.current.
        // Example: default = 6 sets bits 1 and 2, so the modifier becomes Modifier and the color
        // Color.Unspecified whatever was passed, while every other argument is converted and used.
        Text(
            text = text.orEmpty(),
            modifier = if (default.defaulted(1) || modifier == null) Modifier else modifier,
            color = if (default.defaulted(2)) Color.Unspecified else color.color(),
            fontSize = if (default.defaulted(3)) TextUnit.Unspecified else fontSize.textUnit(),
            fontWeight = if (default.defaulted(5)) null else fontWeight,
            letterSpacing = if (default.defaulted(7)) TextUnit.Unspecified else letterSpacing.textUnit(),
            textDecoration = if (default.defaulted(8)) null else textDecoration,
            textAlign = if (default.defaulted(9)) null else textAlign?.align,
            lineHeight = if (default.defaulted(10)) TextUnit.Unspecified else lineHeight.textUnit(),
            overflow = if (default.defaulted(11)) TextOverflow.Clip else overflow.textOverflow(),
            softWrap = if (default.defaulted(12)) true else softWrap,
            maxLines = if (default.defaulted(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.defaulted(14)) 1 else minLines,
            onTextLayout = if (default.defaulted(15) || onTextLayout == null) null else { r -> onTextLayout(r) },
            style = if (default.defaulted(16) || style == null) LocalTextStyle.current else style.style,
        )
    }
}
