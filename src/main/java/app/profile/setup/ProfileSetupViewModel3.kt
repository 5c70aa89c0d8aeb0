/*
 * Exposes the profile returned by ProfileRepository.getProfile, fetched once when this view model
 * is created.
 */
package app.profile.setup

import androidx.lifecycle.SavedStateHandle
import base.ViewModelBase
import app.repository.ProfileRepository

class ProfileSetupViewModel3(handle: SavedStateHandle, profileRepository: ProfileRepository) : ViewModelBase() {
    val profile = profileRepository.getProfile()
}
