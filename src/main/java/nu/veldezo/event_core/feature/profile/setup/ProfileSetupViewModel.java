package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.u1_2;
import androidx.lifecycle.MutableLiveData;

import bf.q0_2;

import checks.SetupChecks;

import fn.a_2;

import nu.veldezo.event_core.data.model.ProfileRole;

import prefs.ProfileRoleStore;

import data.SettingsRepository;
import data.ProfileRepository;

import profilesetup.CompleteProfileSetupJob;

import base.BaseViewModel;

public final class ProfileSetupViewModel extends BaseViewModel {
    public final ProfileRepository profileRepository;
    public ProfileRole selectedRole;
    public final MutableLiveData pageIndexInput;
    public final MutableLiveData pageIndex;
    public final a_2 navigateEvents;
    public final a_2 navigateEventsOutput;
    public final a_2 errorEvents;
    public final a_2 errorEventsOutput;

    public ProfileSetupViewModel(ProfileRepository profileRepository, SettingsRepository settingsRepository) {
        this.profileRepository = profileRepository;
        ProfileRole storedRole = ProfileRoleStore.getProfileRole();
        // Falls back to PARTICIPANT when no role has been stored.
        this.selectedRole = storedRole == null ? ProfileRole.PARTICIPANT : storedRole;
        // The page index starts at 0, and pageIndex is the same instance as pageIndexInput.
        MutableLiveData pageIndexData = new MutableLiveData(0);
        this.pageIndexInput = pageIndexData;
        this.pageIndex = pageIndexData;
        this.navigateEvents = new a_2(3);
        this.navigateEventsOutput = this.navigateEvents;
        this.errorEvents = new a_2(3);
        this.errorEventsOutput = this.errorEvents;
    }

    /**
     * Volunteer profiles never page forward. A CompleteProfileSetupJob is handed off only when
     * SetupChecks.canComplete() passes, and otherwise an error event is sent. All other profiles
     * advance one page.
     */
    public final void onNextClicked(boolean isVolunteerProfile) {
        if (isVolunteerProfile) {
            if (SetupChecks.canComplete()) {
                q0_2.w(u1_2.f(this), null, null, new CompleteProfileSetupJob(this, null), 3);
            } else {
                androidx.camera.extensions.internal.sessionprocessor.d_2.F(this.errorEvents);
            }
            return;
        }
        // An unset index counts as 0, so the first advance goes to page 1.
        Integer num = (Integer) this.pageIndex.d();
        setPageIndex((num != null ? num : 0) + 1);
    }

    public final void setPageIndex(int index) {
        MutableLiveData pageIndexData = this.pageIndexInput;
        Integer num = (Integer) pageIndexData.d();
        // An index equal to the current one is not written again, so only real page changes are
        // set.
        if (num != null && num.intValue() == index) {
            return;
        }
        pageIndexData.l(index);
    }
}
