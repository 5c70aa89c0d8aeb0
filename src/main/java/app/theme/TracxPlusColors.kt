/*
 * Bundles an I_2 value with two Long colors and gives them value equality, hashing and text
 * output. Colors are compared and formatted through ColorUtils but hashed from their raw Long
 * values, in the same pattern as TracxColors.
 */
package app.theme

import androidx.compose.material.I_2
import app.graphics.ColorUtils

class TracxPlusColors(
    val material: I_2,
    val titleTextColor: Long,
    val shimmerBackgroundColor: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Accepts only TracxPlusColors, so an instance never equals a TracxColors even when their
        // shared fields match.
        if (other !is TracxPlusColors) return false

        if (material != other.material) return false
        if (!ColorUtils.colorEquals(titleTextColor, other.titleTextColor)) return false
        if (!ColorUtils.colorEquals(shimmerBackgroundColor, other.shimmerBackgroundColor)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = material.hashCode()
        result = 31 * result + titleTextColor.hashCode()
        result = 31 * result + shimmerBackgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "TracxPlusColors(" +
                "material=$material, " +
                "titleTextColor=${ColorUtils.colorToString(titleTextColor)}, " +
                "shimmerBackgroundColor=${ColorUtils.colorToString(shimmerBackgroundColor)}" +
                ")"
    }
}
