package nu.veldezo.event_core.feature.following;

import androidx.lifecycle.u1_2;
import androidx.lifecycle.MediatorLiveData;

import base.BaseViewModel;

import checks.ParameterChecks;

import mediators.MediatorCallback;

import observers.ObserverAdapter;

import editprofile.ScreenTracker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import nu.veldezo.event_core.data.model.Participant;

import app.repository.ParticipantRepository;

/**
 * participants is the repository source itself. debouncedParticipants is derived from the mediator
 * fed by that source, not from the source directly.
 */
public final class FollowingViewModel extends BaseViewModel {
    public final ParticipantRepository participantsRepository;
    public final ScreenTracker analytics;
    public final LiveData participants;
    public final MediatorLiveData debouncedParticipants;
    /** The race a search of the followed participants is narrowed to; -1 until the screen names one. */
    public long raceId = -1L;
    /** The followed participants as the list shows them: the debounced participants. */
    public final LiveData<List<Participant>> followers;
    /** The screen observes these with nothing to do; nothing sets them. */
    public final MutableLiveData routes = new MutableLiveData();
    public final MutableLiveData events = new MutableLiveData();

    public FollowingViewModel(ParticipantRepository participantsRepository, ScreenTracker analytics) {
        super();
        ParameterChecks.requireParameter("participantsRepository", participantsRepository);
        this.participantsRepository = participantsRepository;
        this.analytics = analytics;
        LiveData participantsSource = participantsRepository.getFollowingParticipants();
        this.participants = participantsSource;

        // The mediator's only input is participantsSource.
        MediatorLiveData mediator = new MediatorLiveData();
        mediator.addSource(participantsSource, new ObserverAdapter(17, new MediatorCallback(mediator, 1)));
        this.debouncedParticipants = androidx.camera.extensions.internal.sessionprocessor.d_2.k(mediator, u1_2.f(this), 300L);
        this.followers = this.debouncedParticipants;
    }
}
