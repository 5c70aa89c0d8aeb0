package androidx.compose.material

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import runtime.color
import runtime.defaulted

/** Material's colors local and light color set, as the lowered code calls them. */
object K_2 {
    /** The theme's colors (LocalColors), wrapped as the lowered code reads them. */
    @JvmField
    val a: ProvidableCompositionLocal<I_2> = compositionLocalWithComputedDefaultOf { I_2(MaterialLocals.colors().currentValue) }

    /** lightColors with the given colors; a set bit in [mask] keeps that color's default. */
    @JvmStatic
    fun c(
        primary: Long, primaryVariant: Long, secondary: Long, secondaryVariant: Long, background: Long, surface: Long,
        onBackground: Long, onSurface: Long, mask: Int,
    ): I_2 {
        val base = lightColors()
        return I_2(
            lightColors(
                primary = if (mask.defaulted(0)) base.primary else primary.color(),
                primaryVariant = if (mask.defaulted(1)) base.primaryVariant else primaryVariant.color(),
                secondary = if (mask.defaulted(2)) base.secondary else secondary.color(),
                secondaryVariant = if (mask.defaulted(3)) base.secondaryVariant else secondaryVariant.color(),
                background = if (mask.defaulted(4)) base.background else background.color(),
                surface = if (mask.defaulted(5)) base.surface else surface.color(),
                onBackground = if (mask.defaulted(9)) base.onBackground else onBackground.color(),
                onSurface = if (mask.defaulted(10)) base.onSurface else onSurface.color(),
            )
        )
    }
}
