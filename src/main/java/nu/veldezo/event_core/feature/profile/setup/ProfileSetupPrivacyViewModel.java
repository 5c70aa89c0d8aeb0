/*
 * Holds the ProfileRepository it is built with; nothing is read from the SavedStateHandle the
 * constructor receives.
 */
package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.SavedStateHandle;

import app.repository.ProfileRepository;

import base.BaseViewModel;

public final class ProfileSetupPrivacyViewModel extends BaseViewModel {
    public final ProfileRepository profileRepository;

    public ProfileSetupPrivacyViewModel(SavedStateHandle handle, ProfileRepository profileRepository) {
        this.profileRepository = profileRepository;
    }
}
