package app.profile.setup

import androidx.lifecycle.SavedStateHandle
import base.ViewModelBase
import app.repository.ProfileRepository
import update.UpdateRequest

class ProfileSetupViewModel3(handle: SavedStateHandle, profileRepository: ProfileRepository) : ViewModelBase() {
    /**
     * The profile is read once at construction and not refreshed here.
     */
    val profile: UpdateRequest = profileRepository.getProfile()
}
