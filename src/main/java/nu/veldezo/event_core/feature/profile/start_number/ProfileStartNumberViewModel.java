package nu.veldezo.event_core.feature.profile.start_number;

import androidx.lifecycle.u1_2;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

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
    public final x0_2 profileInput;
    public final w0_2 profile;
    public final x0_2 startNumberInput;
    public final x0_2 startNumberState;
    public final x0_2 loadingInput;
    public final x0_2 loading;
    public final x0_2 showDialogInput;
    public final w0_2 showDialog;
    public final w0_2 canSubmit;

    public ProfileStartNumberViewModel(ProfileRepository profileRepository, StartNumberNavigator navigator) {
        this.profileRepository = profileRepository;
        this.navigator = navigator;
        this.profileInput = new x0_2();
        // profile drops repeated equal values coming from profileInput.
        this.profile = LiveDataTransforms.distinctUntilChanged(this.profileInput);
        this.startNumberInput = new x0_2();
        this.startNumberState = this.startNumberInput;
        this.loadingInput = new x0_2();
        this.loading = this.loadingInput;
        this.showDialogInput = new x0_2();
        this.showDialog = androidx.camera.extensions.internal.sessionprocessor.d_2.e(this.showDialogInput);
        // canSubmit reads the raw profileInput, not the deduplicated profile, together with the
        // start number state.
        this.canSubmit = LiveDataTransforms.map(LiveDataCombiner.combine(this.profileInput, this.startNumberState), new ValueMapper(9));
    }

    public final void requestStartNumber() {
        this.showDialogInput.l(Boolean.TRUE);
    }

    /**
     * Sets one of three states. Participants get a linked state. Missing applies when the event
     * has a start number config and no participant is set. Not applicable covers the rest,
     * including a null eventSettings.
     */
    public final void setProfile(Profile profile) {
        boolean isParticipant = profile.isParticipant();
        Participant participant = profile.participant;
        Object startNumberState;
        if (isParticipant) {
            // A participant profile must carry a participant, or this throws NullPointerException
            // before any state is set.
            Objects.requireNonNull(participant);
            startNumberState = new StartNumberLinked(participant);
        } else {
            EventSettings eventSettings = profile.eventSettings;
            startNumberState = (eventSettings != null ? eventSettings.startNumberConfig : null) != null && participant == null ? StartNumberMissing.INSTANCE : StartNumberNotApplicable.INSTANCE;
        }
        this.startNumberInput.l(startNumberState);
    }

    public final void setLoading(boolean z) {
        this.loadingInput.l(Boolean.valueOf(z));
    }

    public final void refresh() {
        q0_2.w(u1_2.f(this), null, null, new RefreshStartNumberJob(this, null), 3);
    }
}
