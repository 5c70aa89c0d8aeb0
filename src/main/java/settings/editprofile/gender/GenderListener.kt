/*
 * Serves the gender screen both as a window-insets listener and as a popup-menu item listener.
 * System bar insets become margins on the content view, and a clicked item's ID selects a gender.
 */
package settings.editprofile.gender

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment

class GenderListener(val fragment: SettingsEditProfileGenderFragment) : OnApplyWindowInsetsListener, PopupMenu.OnMenuItemClickListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )
        // Apply the system bar insets as left, right and top margins of the content view
        fragment.binding.content.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = insets.left
            rightMargin = insets.right
            topMargin = insets.top
        }

        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The item ID is the index assigned in GenderClickListener. Returning true marks the click
        // as handled.
        val gender = fragment.genders[item.itemId]
        fragment.viewModel.selectedGender.value = gender
        return true
    }
}
