/*
 * Holds the participant to show in participantId and derives uiState from it, keeping the
 * participant repository and screen tracker it is built with.
 */
package nu.veldezo.event_core.feature.race_finish;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import livedata.LiveDataTransforms;

import data.ViewModelMapper;
import app.repository.ParticipantRepository;

import base.BaseViewModel;

import editprofile.ScreenTracker;

public final class RaceFinishViewModel extends BaseViewModel {
    public final ParticipantRepository participantsRepository;
    public final ScreenTracker analytics;
    public final MutableLiveData participantId;
    public final LiveData uiState;

    public RaceFinishViewModel(ParticipantRepository participantsRepository, ScreenTracker analytics) {
        this.participantsRepository = participantsRepository;
        this.analytics = analytics;
        // Created without an initial value, so it holds no id until a screen supplies one.
        this.participantId = new MutableLiveData();
        // uiState switches over participantId through ViewModelMapper, and repeated equal values
        // are dropped before reaching observers.
        this.uiState = LiveDataTransforms.distinctUntilChanged(LiveDataTransforms.switchMap(this.participantId, new ViewModelMapper(28, this)));
    }
}
