/*
 * Forwards one flattened call to Material 3's Text inside composer.emit. It converts Long colors
 * and text units, an Int overflow, an alignment wrapper and a wrapped style into Compose types,
 * and uses Text's defaults wherever the bits of default ask for them.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.M_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import runtime.color
import runtime.defaulted
import runtime.emit
import runtime.textOverflow
import runtime.textUnit

/** Material 3's Text as the lowered code calls it. */
object n0_2 {
    /**
     * Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow,
     * softWrap, maxLines, minLines, style); a set bit in [default] (Text's parameter order, 17
     * parameters) keeps that parameter's default.
     */
    @JvmStatic
    fun a(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: P1.j_2?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: M_2?,
        composer: Composer, changed: Int, default: Int,
    ) = composer.emit {
        // Bits follow Text's parameter order, so bits 0, 4, 6, 8 and 15 are never read, and no
        // decoration or layout callback is passed. softWrap is true when bit 12 is set and takes
        // the argument otherwise. Example: default = 2048 sets only bit 11, so overflow is
        // TextOverflow.Clip whatever was passed. A null modifier or style still falls back to
        // Modifier or LocalTextStyle.current.
        Text(
            text = text,
            modifier = if (default.defaulted(1) || modifier == null) Modifier else modifier,
            color = if (default.defaulted(2)) Color.Unspecified else color.color(),
            fontSize = if (default.defaulted(3)) TextUnit.Unspecified else fontSize.textUnit(),
            fontWeight = if (default.defaulted(5)) null else fontWeight,
            letterSpacing = if (default.defaulted(7)) TextUnit.Unspecified else letterSpacing.textUnit(),
            textAlign = if (default.defaulted(9)) null else textAlign?.align,
            lineHeight = if (default.defaulted(10)) TextUnit.Unspecified else lineHeight.textUnit(),
            overflow = if (default.defaulted(11)) TextOverflow.Clip else overflow.textOverflow(),
            softWrap = default.defaulted(12) || softWrap,
            maxLines = if (default.defaulted(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.defaulted(14)) 1 else minLines,
            style = if (default.defaulted(16) || style == null) LocalTextStyle.current else style.style,
        )
    }
}
