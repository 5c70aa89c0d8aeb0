/*
 * Serves the country edit screen in two roles. When window insets arrive, it moves the buttons bar
 * clear of the system bars. When a popup item is picked, it turns the item into a country
 * selection.
 */
package app.profile.country

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment

class CountryMenuListener(private val fragment: SettingsEditProfileCountryFragment) :
  OnApplyWindowInsetsListener, PopupMenu.OnMenuItemClickListener {
  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    fragment.binding.buttons.updateLayoutParams<ViewGroup.MarginLayoutParams> {
      leftMargin = systemBars.left
      rightMargin = systemBars.right
      // The bottom margin is left unchanged. The insets are returned as received, so they are not
      // consumed.
      topMargin = systemBars.top
    }

    return insets
  }

  override fun onMenuItemClick(item: MenuItem): Boolean {
    // itemId is the list index CountryClickListener gave the item, so countries must keep the same
    // order while the menu is open.
    fragment.viewModel.selectedCountry.k(fragment.countries[item.itemId])
    return true
  }

}
