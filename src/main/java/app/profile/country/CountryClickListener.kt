/*
 * Handles three kinds of click on the country edit screen. Kind 0 calls o on the fragment's
 * navigation controller. Kind 1 tries to save the profile. Any other kind opens a popup of the
 * fragment's countries, where CountryMenuListener maps a chosen item back to a country.
 */
package app.profile.country

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.viewModelScope
import app.editprofile.ui.SaveProfileAction
import app.util5.AppUtils
import kotlinx.coroutines.launch
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment

class CountryClickListener(private val fragment: SettingsEditProfileCountryFragment, private val kind: Int) :
  View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        fragment.navController.value.o()
      }
      1 -> {
        val viewModel = fragment.viewModel
        val errorMessage = viewModel.errorMessage
        // With no country data the save is refused and error_general is set. Otherwise the error
        // is cleared before SaveProfileAction launches.
        if (viewModel.countryData.value == null) {
          errorMessage.value = R.string.error_general
        } else {
          errorMessage.value = null
          viewModel.viewModelScope.launch(block = SaveProfileAction(viewModel, null, 0))
        }
      }
      else -> {
        val menu = PopupMenu(fragment.requireContext(), view)
        fragment.countries.forEachIndexed { index, country ->
          val context = fragment.requireContext()
          // Each item's id and order are its index in fragment.countries, the id
          // CountryMenuListener uses to look the country back up.
          menu.menu.add(
            0,
            index,
            index,
            AppUtils.createStyledText(context, country.displayCountry2)
          )
        }

        menu.show()
        menu.setOnMenuItemClickListener(CountryMenuListener(fragment))
      }
    }
  }

}
