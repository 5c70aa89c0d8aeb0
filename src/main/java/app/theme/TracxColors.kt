/*
 * Holds one full set of theme colors as Long fields together with an I_2 value, and gives the
 * class value-style equality, hashing and text output. All three overrides walk the same fields in
 * declaration order. equals compares I_2 with its own equals and each color through
 * ColorUtils.colorEquals. hashCode folds the raw Long hashes, and toString renders each color
 * through ColorUtils.colorToString. Adding a field means adding it to the constructor and to all
 * three methods, at the same position.
 */
package app.theme

import androidx.compose.material.I_2
import app.graphics.ColorUtils

class TracxColors(
    val material: I_2,
    @JvmField val titleTextColor: Long,
    val subtitleTextColor: Long,
    val colorPrimaryDark: Long,
    @JvmField val colorAccent: Long,
    val backgroundColor: Long,
    val colorOnBackground: Long,
    val colorControlHighlight: Long,
    val rippleColor: Long,
    val windowBackground: Long,
    val colorControlActivated: Long,
    val shimmerBackgroundColor: Long,
    val tertiarySystemGroupedBackground: Long,
    val surfaceBrandPrimary: Long,
    val surfaceBrandSecondary: Long,
    val surfacePrimary: Long,
    val surfaceSecondary: Long,
    val surfaceTertiary: Long,
    val surfaceQuarternary: Long,
    val surfaceWhite: Long,
    val textPrimary: Long,
    val textSecondary: Long,
    val textTertiary: Long,
    val textInactive: Long,
    val iconDark: Long,
    val iconTertiary: Long,
    val searchBackground: Long
) {
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: an instance equals itself without visiting any field.
        if (this === other) return true
        // Kotlin classes are final by default, so this check accepts only TracxColors instances.
        // Null also fails here, which lets the later lines read other's fields directly.
        if (other !is TracxColors) return false

        // The I_2 value is compared with its own equals, not through ColorUtils, because it is not
        // a Long color.
        if (material != other.material) return false
        // Each color pair goes through ColorUtils.colorEquals rather than ==, so the rule for when
        // two Long colors count as equal lives in that helper. The first pair that fails returns
        // false and the remaining fields are skipped.
        if (!ColorUtils.colorEquals(titleTextColor, other.titleTextColor)) return false
        if (!ColorUtils.colorEquals(subtitleTextColor, other.subtitleTextColor)) return false
        if (!ColorUtils.colorEquals(colorPrimaryDark, other.colorPrimaryDark)) return false
        if (!ColorUtils.colorEquals(colorAccent, other.colorAccent)) return false
        if (!ColorUtils.colorEquals(backgroundColor, other.backgroundColor)) return false
        if (!ColorUtils.colorEquals(colorOnBackground, other.colorOnBackground)) return false
        if (!ColorUtils.colorEquals(colorControlHighlight, other.colorControlHighlight)) return false
        if (!ColorUtils.colorEquals(rippleColor, other.rippleColor)) return false
        if (!ColorUtils.colorEquals(windowBackground, other.windowBackground)) return false
        if (!ColorUtils.colorEquals(colorControlActivated, other.colorControlActivated)) return false
        if (!ColorUtils.colorEquals(shimmerBackgroundColor, other.shimmerBackgroundColor)) return false
        if (!ColorUtils.colorEquals(tertiarySystemGroupedBackground, other.tertiarySystemGroupedBackground)) return false
        if (!ColorUtils.colorEquals(surfaceBrandPrimary, other.surfaceBrandPrimary)) return false
        if (!ColorUtils.colorEquals(surfaceBrandSecondary, other.surfaceBrandSecondary)) return false
        if (!ColorUtils.colorEquals(surfacePrimary, other.surfacePrimary)) return false
        if (!ColorUtils.colorEquals(surfaceSecondary, other.surfaceSecondary)) return false
        if (!ColorUtils.colorEquals(surfaceTertiary, other.surfaceTertiary)) return false
        if (!ColorUtils.colorEquals(surfaceQuarternary, other.surfaceQuarternary)) return false
        if (!ColorUtils.colorEquals(surfaceWhite, other.surfaceWhite)) return false
        if (!ColorUtils.colorEquals(textPrimary, other.textPrimary)) return false
        if (!ColorUtils.colorEquals(textSecondary, other.textSecondary)) return false
        if (!ColorUtils.colorEquals(textTertiary, other.textTertiary)) return false
        if (!ColorUtils.colorEquals(textInactive, other.textInactive)) return false
        if (!ColorUtils.colorEquals(iconDark, other.iconDark)) return false
        if (!ColorUtils.colorEquals(iconTertiary, other.iconTertiary)) return false
        if (!ColorUtils.colorEquals(searchBackground, other.searchBackground)) return false

        // Reached only when I_2 and all twenty-six colors have matched.
        return true
    }

    override fun hashCode(): Int {
        // Starts from the I_2 hash. Each following line multiplies by 31 and adds the next field's
        // hash in declaration order, and Int overflow simply wraps. For example, an I_2 hash of 2
        // and a titleTextColor of 5L (whose Long.hashCode is 5) give 31 * 2 + 5 = 67 before
        // subtitleTextColor is folded in.
        var result = material.hashCode()
        // Long.hashCode mixes the upper and lower 32 bits of the value, so each color contributes
        // according to its exact Long value.
        result = 31 * result + titleTextColor.hashCode()
        result = 31 * result + subtitleTextColor.hashCode()
        result = 31 * result + colorPrimaryDark.hashCode()
        result = 31 * result + colorAccent.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + colorOnBackground.hashCode()
        result = 31 * result + colorControlHighlight.hashCode()
        result = 31 * result + rippleColor.hashCode()
        result = 31 * result + windowBackground.hashCode()
        result = 31 * result + colorControlActivated.hashCode()
        result = 31 * result + shimmerBackgroundColor.hashCode()
        result = 31 * result + tertiarySystemGroupedBackground.hashCode()
        result = 31 * result + surfaceBrandPrimary.hashCode()
        result = 31 * result + surfaceBrandSecondary.hashCode()
        result = 31 * result + surfacePrimary.hashCode()
        result = 31 * result + surfaceSecondary.hashCode()
        result = 31 * result + surfaceTertiary.hashCode()
        result = 31 * result + surfaceQuarternary.hashCode()
        result = 31 * result + surfaceWhite.hashCode()
        result = 31 * result + textPrimary.hashCode()
        result = 31 * result + textSecondary.hashCode()
        result = 31 * result + textTertiary.hashCode()
        result = 31 * result + textInactive.hashCode()
        result = 31 * result + iconDark.hashCode()
        result = 31 * result + iconTertiary.hashCode()
        result = 31 * result + searchBackground.hashCode()
        return result
    }

    override fun toString(): String {
        // Builds the text by plain concatenation. I_2 uses its own toString and each color is
        // formatted by ColorUtils.colorToString. Entries are joined by ", ", and the last one,
        // searchBackground, has no separator before the closing parenthesis.
        return "TracxColors(" +
                "material=$material, " +
                "titleTextColor=${ColorUtils.colorToString(titleTextColor)}, " +
                "subtitleTextColor=${ColorUtils.colorToString(subtitleTextColor)}, " +
                "colorPrimaryDark=${ColorUtils.colorToString(colorPrimaryDark)}, " +
                "colorAccent=${ColorUtils.colorToString(colorAccent)}, " +
                "backgroundColor=${ColorUtils.colorToString(backgroundColor)}, " +
                "colorOnBackground=${ColorUtils.colorToString(colorOnBackground)}, " +
                "colorControlHighlight=${ColorUtils.colorToString(colorControlHighlight)}, " +
                "rippleColor=${ColorUtils.colorToString(rippleColor)}, " +
                "windowBackground=${ColorUtils.colorToString(windowBackground)}, " +
                "colorControlActivated=${ColorUtils.colorToString(colorControlActivated)}, " +
                "shimmerBackgroundColor=${ColorUtils.colorToString(shimmerBackgroundColor)}, " +
                "tertiarySystemGroupedBackground=${ColorUtils.colorToString(tertiarySystemGroupedBackground)}, " +
                "surfaceBrandPrimary=${ColorUtils.colorToString(surfaceBrandPrimary)}, " +
                "surfaceBrandSecondary=${ColorUtils.colorToString(surfaceBrandSecondary)}, " +
                "surfacePrimary=${ColorUtils.colorToString(surfacePrimary)}, " +
                "surfaceSecondary=${ColorUtils.colorToString(surfaceSecondary)}, " +
                "surfaceTertiary=${ColorUtils.colorToString(surfaceTertiary)}, " +
                "surfaceQuarternary=${ColorUtils.colorToString(surfaceQuarternary)}, " +
                "surfaceWhite=${ColorUtils.colorToString(surfaceWhite)}, " +
                "textPrimary=${ColorUtils.colorToString(textPrimary)}, " +
                "textSecondary=${ColorUtils.colorToString(textSecondary)}, " +
                "textTertiary=${ColorUtils.colorToString(textTertiary)}, " +
                "textInactive=${ColorUtils.colorToString(textInactive)}, " +
                "iconDark=${ColorUtils.colorToString(iconDark)}, " +
                "iconTertiary=${ColorUtils.colorToString(iconTertiary)}, " +
                "searchBackground=${ColorUtils.colorToString(searchBackground)}" +
                ")"
    }
}
