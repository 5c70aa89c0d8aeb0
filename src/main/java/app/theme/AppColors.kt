package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.ColorUtils
import event.state.EventState

/**
 * The app's palette of the plus, compare and onboarding screens, built on [ThemeColors]' tones:
 * the event's colour as the accent, greys for secondary and inactive text, white sheets. The
 * screens read it as fixed values and through [LocalAppColors].
 */
object AppColors {
    val accent: Color get() = accentColor()
    val primary: Color get() = accentColor()
    val highlight: Color get() = accentColor().copy(alpha = 0.12f)
    val inactive = Color(ThemeColors.gray.toULong())
    val title = Color(ThemeColors.navy.toULong())
    val textSecondary = Color(ThemeColors.darkGray.toULong())
    val textInactive = Color(ThemeColors.hint.toULong())
    val sheetBackground = Color(ThemeColors.white.toULong())
    val buttonBackground = Color(ThemeColors.background.toULong())
    val onboardingBackground = Color(ThemeColors.darkNavy.toULong())
    val onboardingTint = Color(ThemeColors.navy.toULong())
    val indicatorInactive = Color(ThemeColors.darkerGray.toULong())

    /** The list placeholders' fill, packed as the lowered rows pass it. */
    @JvmField val placeholder: Long = ThemeColors.disabled

    /** Text on an event-coloured button: black on a light event colour, white otherwise. */
    fun buttonTextColor(): Int =
        if (ColorUtils.calculateLuminance(EventState.eventColor) > 0.5) android.graphics.Color.BLACK else android.graphics.Color.WHITE
}

/** The palette the composables read (the app provides no other). */
val LocalAppColors = staticCompositionLocalOf { AppColors }

/** The event's colour, the screens' accent. */
fun accentColor(): Color = Color(EventState.eventColor)
