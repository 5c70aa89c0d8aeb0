package theme

import android.content.res.ColorStateList
import androidx.compose.material.K_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import event.state.EventState
import runtime.color
import runtime.packed

/**
 * The app's theme colours as the screens read them: the event's colour as the primary one (as an
 * Int for views, as a packed Compose colour for the lowered composables), the theme's background,
 * and the success and warning tints of status icons.
 */
object ThemeColors {
    @JvmStatic
    fun primary(): Int = EventState.eventColor

    @JvmStatic
    fun primaryColor(): Int = EventState.eventColor

    /** The primary colour as a tint. */
    fun primaryTintList(): ColorStateList = EventState.eventColorStateList

    @JvmStatic
    fun primaryColor(composer: Composer): Long = Color(EventState.eventColor).packed()

    @JvmStatic
    fun backgroundColor(composer: Composer): Long = composer.consume(K_2.a).colors.background.packed()

    @JvmStatic
    fun successTint(): ColorStateList = ColorStateList.valueOf(app.theme.ThemeColors.green.color().toArgb())

    @JvmStatic
    fun warningTint(): ColorStateList = ColorStateList.valueOf(app.theme.ThemeColors.orange.color().toArgb())
}
