/*
 * Drives the profile setup pager. It holds the current page index, starting at page 0, the role
 * picked earlier, and two LiveEvent streams, one for navigation and one for errors. onNextClicked
 * either moves the index forward through setPageIndex or, for volunteer profiles, branches on
 * whether an event exists. setPageIndex is the single writer of the index, and it skips writes
 * that would repeat the current page.
 */
package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.u1_2;
import androidx.lifecycle.MutableLiveData;

import bf.q0_2;

import event.state.EventState;

import app.live.LiveEvent;

import nu.veldezo.event_core.data.model.ProfileRole;

import app.prefs.AppPreferences;

import app.repository.SettingsRepository;
import app.repository.ProfileRepository;

import profilesetup.CompleteProfileSetupJob;

import base.BaseViewModel;

public final class ProfileSetupViewModel extends BaseViewModel {
    public final ProfileRepository profileRepository;
    public ProfileRole selectedRole;
    public final MutableLiveData pageIndexInput;
    public final MutableLiveData pageIndex;
    public final LiveEvent navigateEvents;
    public final LiveEvent navigateEventsOutput;
    public final LiveEvent errorEvents;
    public final LiveEvent errorEventsOutput;

    public ProfileSetupViewModel(ProfileRepository profileRepository, SettingsRepository settingsRepository) {
        this.profileRepository = profileRepository;
        ProfileRole storedRole = AppPreferences.INSTANCE.getSelectedRole();
        // A stored role wins; with none stored the setup assumes PARTICIPANT.
        this.selectedRole = storedRole == null ? ProfileRole.PARTICIPANT : storedRole;
        // pageIndexInput and pageIndex are one object, so values written by setPageIndex appear on
        // pageIndex.
        MutableLiveData pageIndexData = new MutableLiveData(0);
        this.pageIndexInput = pageIndexData;
        this.pageIndex = pageIndexData;
        this.navigateEvents = new LiveEvent(3);
        this.navigateEventsOutput = this.navigateEvents;
        this.errorEvents = new LiveEvent(3);
        this.errorEventsOutput = this.errorEvents;
    }

    /**
     * Volunteer profiles never page forward. A CompleteProfileSetupJob is handed off only when
     * EventState.INSTANCE.hasEvent() passes, and otherwise an error event is sent. All other profiles
     * advance one page.
     */
    public final void onNextClicked(boolean isVolunteerProfile) {
        if (isVolunteerProfile) {
            if (EventState.INSTANCE.hasEvent()) {
                // CompleteProfileSetupJob is given this view model and handed to q0_2.w together
                // with u1_2.f(this).
                q0_2.w(u1_2.f(this), null, null, new CompleteProfileSetupJob(this, null), 3);
            } else {
                this.errorEvents.emit(true);
            }
            return;
        }
        // A missing value counts as page 0, so the first Next from an unset index lands on page 1.
        Integer num = (Integer) this.pageIndex.getValue();
        setPageIndex((num != null ? num : 0) + 1);
    }

    public final void setPageIndex(int index) {
        MutableLiveData pageIndexData = this.pageIndexInput;
        Integer num = (Integer) pageIndexData.getValue();
        // An equal index returns early: setPageIndex(2) while on page 2 writes nothing, so
        // observers get no repeated value.
        if (num != null && num.intValue() == index) {
            return;
        }
        // setValue must run on the main thread, unlike postValue.
        pageIndexData.setValue(index);
    }
}
