/*
 * Applies one kind of observed value to the country edit screen. Kind 0 takes a loading flag, kind
 * 1 the chosen country, and any other kind an error string id.
 */
package app.profile.country

import androidx.core.view.isVisible
import country.data.Country
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment

class CountryUiUpdater(private val fragment: SettingsEditProfileCountryFragment, private val kind: Int) :
  (Any?) -> Any {
  override fun invoke(value: Any?): Any {
    when (kind) {
      0 -> {
        val isLoading = value as Boolean
        // While loading, the save button is hidden and the loader shown, so the two never appear
        // together.
        fragment.binding.saveButton.isVisible = !isLoading
        fragment.binding.loader.isVisible = isLoading
      }
      1 -> {
        val country = value as Country
        fragment.binding.countryInput.text =
          country.displayCountry2
      }
      else -> {
        val errorId = value as Int?
        fragment.binding.countryInput.error = errorId
      }
    }
    return Unit
  }

}
