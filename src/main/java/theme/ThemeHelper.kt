package theme

import androidx.appcompat.app.AppCompatDelegate

object ThemeHelper {
    /** Applies a night-mode setting (AppCompatDelegate's MODE_NIGHT_* values) to the whole app. */
    fun applyTheme(setting: Int) {
        AppCompatDelegate.setDefaultNightMode(setting)
    }
}
