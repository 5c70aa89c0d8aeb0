/*
 * Tracks a profile's start number. setProfile turns a Profile into one of three states, linked to
 * a participant, missing, or not applicable, and passes it to startNumberInput. canSubmit is
 * mapped from profileInput and that state combined, so it depends on both the profile given and
 * the state derived from it. requestStartNumber raises a dialog request that screens read through
 * showDialog, setLoading feeds loading, and refresh hands RefreshStartNumberJob to q0_2.w.
 */
package nu.veldezo.event_core.feature.profile.start_number;

import androidx.lifecycle.u1_2;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import bf.q0_2;

import java.util.Objects;

import livedata.LiveDataTransforms;

import mapping.ValueMapper;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;

import combiner.LiveDataCombiner;

import data.ProfileRepository;

import startnumber.StartNumberNotApplicable;
import startnumber.StartNumberLinked;
import startnumber.StartNumberMissing;
import startnumber.RefreshStartNumberJob;
import startnumber.StartNumberNavigator;

import base.BaseViewModel;

public final class ProfileStartNumberViewModel extends BaseViewModel {
    public final ProfileRepository profileRepository;
    public final StartNumberNavigator navigator;
    public final MutableLiveData profileInput;
    public final MediatorLiveData profile;
    public final MutableLiveData startNumberInput;
    public final MutableLiveData startNumberState;
    public final MutableLiveData loadingInput;
    public final MutableLiveData loading;
    public final MutableLiveData showDialogInput;
    public final MediatorLiveData showDialog;
    public final MediatorLiveData canSubmit;

    public ProfileStartNumberViewModel(ProfileRepository profileRepository, StartNumberNavigator navigator) {
        this.profileRepository = profileRepository;
        this.navigator = navigator;
        this.profileInput = new MutableLiveData();
        // profile is built on profileInput through distinctUntilChanged, while canSubmit below
        // reads profileInput itself.
        this.profile = LiveDataTransforms.distinctUntilChanged(this.profileInput);
        this.startNumberInput = new MutableLiveData();
        // startNumberInput and startNumberState are one object, so a state passed in by setProfile
        // is what canSubmit combines.
        this.startNumberState = this.startNumberInput;
        this.loadingInput = new MutableLiveData();
        this.loading = this.loadingInput;
        this.showDialogInput = new MutableLiveData();
        this.showDialog = androidx.camera.extensions.internal.sessionprocessor.d_2.e(this.showDialogInput);
        this.canSubmit = LiveDataTransforms.map(LiveDataCombiner.combine(this.profileInput, this.startNumberState), new ValueMapper(9));
    }

    public final void requestStartNumber() {
        // The request goes into showDialogInput; observers read it through showDialog, which wraps
        // that source.
        this.showDialogInput.l(Boolean.TRUE);
    }

    public final void setProfile(Profile profile) {
        boolean isParticipant = profile.isParticipant();
        Participant participant = profile.participant;
        Object startNumberState;
        if (isParticipant) {
            // A participant profile must carry its Participant: requireNonNull throws
            // NullPointerException if isParticipant is true but participant is null.
            Objects.requireNonNull(participant);
            startNumberState = new StartNumberLinked(participant);
        } else {
            EventSettings eventSettings = profile.eventSettings;
            // For other profiles the state is StartNumberMissing only when the event settings
            // exist, hold a start number config and no participant is attached; no settings, no
            // config or an attached participant each give StartNumberNotApplicable. Example:
            // config present and participant null gives StartNumberMissing.
            startNumberState = (eventSettings != null ? eventSettings.startNumberConfig : null) != null && participant == null ? StartNumberMissing.INSTANCE : StartNumberNotApplicable.INSTANCE;
        }
        this.startNumberInput.l(startNumberState);
    }

    public final void setLoading(boolean z) {
        this.loadingInput.l(Boolean.valueOf(z));
    }

    public final void refresh() {
        // Passes a new RefreshStartNumberJob for this view model to q0_2.w, with u1_2.f(this) as
        // its first argument.
        q0_2.w(u1_2.f(this), null, null, new RefreshStartNumberJob(this, null), 3);
    }
}
