package nu.veldezo.event_core.feature.onboarding.create_profile;

import base.BaseViewModel;

import checks.ParameterChecks;

import app.repository.SettingsRepository;

/**
 * Holds only the settings repository. No state or work is set up at construction.
 */
public final class OnboardingCreateProfileViewModel extends BaseViewModel {
    public final SettingsRepository settingsRepository;

    public OnboardingCreateProfileViewModel(SettingsRepository settingsRepository) {
        ParameterChecks.requireParameter("settingsRepository", settingsRepository);
        this.settingsRepository = settingsRepository;
    }

    /** True once the profile is created and the onboarding can go on. */
    public final androidx.lifecycle.MutableLiveData<Boolean> profileCreated = new androidx.lifecycle.MutableLiveData<>(false);

    /** Creates the anonymous profile of the open event: the onboarding moves on to its second part. */
    public void createProfile() {
        settingsRepository.createAnonymousProfile(androidx.lifecycle.ViewModelKt.getViewModelScope(this), profileCreated);
    }
}
