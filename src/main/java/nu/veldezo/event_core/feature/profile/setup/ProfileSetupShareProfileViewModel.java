package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.SavedStateHandle;

import app.repository.ProfileRepository;

import androidx.lifecycle.LiveData;

import base.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * View model for the share profile step of the profile setup.
 */
public final class ProfileSetupShareProfileViewModel extends BaseViewModel {
    public final LiveData shareLink;

    public ProfileSetupShareProfileViewModel(SavedStateHandle handle, ProfileRepository profileRepository) {
        // shareLink is the repository's profile source, taken once at construction.
        this.shareLink = profileRepository.getProfile();
        this.profileRepository = profileRepository;
    }

    private final ProfileRepository profileRepository;

    /** True while the setup's end is being saved. */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    /**
     * Ends the profile setup: the setup's event settings (role, start number) are saved and the profile's
     * prompt counts as answered. Then onDone gets the profile's id, which opens it; a failed save leaves the
     * screen as it is.
     */
    public void completeProfileSetup(java.util.Map<String, ?> eventSettings, Function1<? super String, Unit> onDone) {
        profileRepository.completeProfileSetup(androidx.lifecycle.ViewModelKt.getViewModelScope(this), isLoading, (java.util.Map<String, Object>) eventSettings, onDone);
    }
}
