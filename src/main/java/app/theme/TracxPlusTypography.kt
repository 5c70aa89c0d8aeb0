/*
 * Groups eight M_2 values under size-named fields and gives the group value equality, a hash and
 * readable text. All three are built from the fields' own equals, hashCode and toString, in
 * declaration order. Because equals and hashCode read the same eight fields, instances that
 * compare equal also hash alike, as long as M_2 keeps that rule itself.
 */
package app.theme

import androidx.compose.ui.text.M_2

class TracxPlusTypography(
    val displayXl60: M_2,
    val displayMd36: M_2,
    val textXl20: M_2,
    val textLg18: M_2,
    val textMd16: M_2,
    val textSm14: M_2,
    val textSs12: M_2,
    val textSs06: M_2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only TracxPlusTypography passes this check, so a TracxTypography holding the very same
        // eight values is still unequal.
        if (other !is TracxPlusTypography) return false

        // Fields are checked in declaration order and the first mismatch returns false.
        if (displayXl60 != other.displayXl60) return false
        if (displayMd36 != other.displayMd36) return false
        if (textXl20 != other.textXl20) return false
        if (textLg18 != other.textLg18) return false
        if (textMd16 != other.textMd16) return false
        if (textSm14 != other.textSm14) return false
        if (textSs12 != other.textSs12) return false
        if (textSs06 != other.textSs06) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold as the color classes. For example, field hashes 1 and 2
        // give 31 * 1 + 2 = 33 after the first two steps, and overflow wraps silently.
        var result = displayXl60.hashCode()
        result = 31 * result + displayMd36.hashCode()
        result = 31 * result + textXl20.hashCode()
        result = 31 * result + textLg18.hashCode()
        result = 31 * result + textMd16.hashCode()
        result = 31 * result + textSm14.hashCode()
        result = 31 * result + textSs12.hashCode()
        result = 31 * result + textSs06.hashCode()
        return result
    }

    override fun toString(): String {
        return "TracxPlusTypography(" +
                "displayXl60=$displayXl60, " +
                "displayMd36=$displayMd36, " +
                "textXl20=$textXl20, " +
                "textLg18=$textLg18, " +
                "textMd16=$textMd16, " +
                "textSm14=$textSm14, " +
                "textSs12=$textSs12, " +
                "textSs06=$textSs06" +
                ")"
    }


}
