/*
 * Lists the selectable light and dark themes, pairing each option's label string resource with the
 * AppCompatDelegate night-mode constant it selects.
 */
package nu.veldezo.event_core.data.model

import androidx.appcompat.app.AppCompatDelegate
import nu.veldezo.event_core.R

enum class AppAppearance(
    val nameRes: Int,
    val setting: Int, // Corresponds with AppCompatDelegate.MODE_NIGHT_<NAME>
) {

    SYSTEM(R.string.settings_appearance_system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    DARK(R.string.settings_appearance_dark, AppCompatDelegate.MODE_NIGHT_YES),
    LIGHT(R.string.settings_appearance_light, AppCompatDelegate.MODE_NIGHT_NO)
}
