/*
 * Keeps the appearance footer clear of system insets and applies an appearance chosen from the
 * popup menu.
 */
package settings

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import theme.ThemeHelper
import app.prefs.AppPreferences
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment

class AppearanceMenuItemListener(private val fragment: SettingsAppearanceFragment) : OnApplyWindowInsetsListener, PopupMenu.OnMenuItemClickListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(519)
        // The left, right and top margins follow the insets; the bottom margin is left alone.
        fragment.binding.footer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = insets.left
            rightMargin = insets.right
            topMargin = insets.top
        }
        return windowInsets
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val viewModel = fragment.viewModel
        // The item id is the index assigned when the menu was built, so it must match positions in
        // fragment.appearances.
        val appearance = fragment.appearances[item.getItemId()]
        val editor = AppPreferences.defaultPreferences.edit()
        editor.putInt("dark_mode_setting", appearance.setting)
        // The choice is stored under dark_mode_setting before the theme is applied and the view
        // model is updated.
        editor.apply()
        ThemeHelper.applyTheme(appearance.setting)
        viewModel.mutableAppearance.setValue(appearance)
        return true
    }
}
