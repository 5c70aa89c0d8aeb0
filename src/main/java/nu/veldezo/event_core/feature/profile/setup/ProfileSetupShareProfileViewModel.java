package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.SavedStateHandle;

import app.repository.ProfileRepository;

import androidx.lifecycle.LiveData;

import base.BaseViewModel;

/**
 * View model for the share profile step of the profile setup.
 */
public final class ProfileSetupShareProfileViewModel extends BaseViewModel {
    public final LiveData shareLink;

    public ProfileSetupShareProfileViewModel(SavedStateHandle handle, ProfileRepository profileRepository) {
        // shareLink is the repository's profile source, taken once at construction.
        this.shareLink = profileRepository.getProfile();
    }
}
