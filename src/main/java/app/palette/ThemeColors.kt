package app.palette

import androidx.compose.runtime.Composer

/** The theme's primary colour (the event's), packed, under the name the lowered screens read it by. */
object ThemeColors {
    @JvmStatic
    fun primary(composer: Composer): Long = theme.ThemeColors.primaryColor(composer)
}
