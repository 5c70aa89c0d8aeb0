package app.profile.country

import android.view.View
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileCountryBinding

// Binds the root view of the country edit screen to its view binding.
object CountryBindingFunction : (View) -> FragmentSettingsEditProfileCountryBinding {
  /**
   * Throws if the view lacks the layout's required child views.
   */
  override fun invoke(view: View): FragmentSettingsEditProfileCountryBinding =
    FragmentSettingsEditProfileCountryBinding.bind(view)

}
