/*
 * Holds the live GPS-tracking screen state and sends timing-loop passings. One
 * selected-participant value fans out through two map functions, and each result is switched into
 * a repository-backed stream for the participant and the race. Those two streams, the base
 * LiveData and the GPS tracking state are merged into one Quadruple-valued mediator, which is
 * mapped into trackingState; trackingState paired with race then yields loopEvents. Passings go
 * out on coroutines launched from this view model, with submitPassing taking an explicit loop and
 * time and publishLivePassing taking a location fix and a timing loop read from the current race.
 */
package nu.veldezo.event_core.feature.tracking;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.u1_2;

import base.BaseViewModel;

import callbacks.CompletionCallback;

import checks.NullChecks;

import collections.CollectionHelpers;

import com.google.android.gms.maps.model.e_2;

import combine.LiveDataCombiner;

import events.EventQueue;

import java.time.ZonedDateTime;

import kotlinx.coroutines.Job;

import coroutines.CoroutineLauncher;

import livedata.LiveDataTransforms;

import location.LocationFix;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.TimingLoop;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;

import observers.QuadrupleSourceObserver;

import repository.GpsLiveTrackingRepository;
import repository.ParticipantsRepository;
import repository.RaceRepository;

import store.ConfigStore;
import store.LiveStore;
import store.ProfileStore;
import store.ResultStore;
import store.SessionStore;

import trackingsupport.GpsTrackingSwitchFunction;
import trackingsupport.LivePassingBlock;
import trackingsupport.PassingUpdater;
import trackingsupport.SubmitPassingBlock;
import trackingsupport.TrackingMapFunction;

import tuple.Quadruple;

public final class GpsTrackingViewModel extends BaseViewModel {
    public final ParticipantsRepository participantsRepository;
    public final RaceRepository raceRepository;
    public final GpsLiveTrackingRepository gpsLiveTrackingRepository;
    public final LiveStore liveRepository;
    public final ResultStore resultRepository;
    public final ProfileStore profileRepository;
    public final ConfigStore configRepository;
    public final SessionStore sessionRepository;
    public final PassingUpdater passingRepository;

    /**
     * Starts as null; participant, race, trackingState and loopEvents all derive from this one
     * value, so each new selection re-drives the whole chain.
     */
    public final MutableLiveData selectedParticipant = new MutableLiveData(null);
    public final MediatorLiveData race;
    public final MediatorLiveData participant;
    public final MediatorLiveData trackingState;
    public final MediatorLiveData loopEvents;

    public Location lastLocation;

    public Job job;

    public final EventQueue updateQueue;
    public final EventQueue updateQueueSource;

    public final MutableLiveData poiSelection;
    public final MutableLiveData poiSelectionSource;
    public final MediatorLiveData selectedPoi;

    public e_2 routePolyline;

    public GpsTrackingViewModel(
            ParticipantsRepository participantsRepository,
            RaceRepository raceRepository,
            GpsLiveTrackingRepository gpsLiveTrackingRepository,
            LiveStore liveRepository,
            ResultStore resultRepository,
            ProfileStore profileRepository,
            ConfigStore configRepository,
            SessionStore sessionRepository,
            PassingUpdater passingRepository) {
        NullChecks.requireParameter("participantsRepository", participantsRepository);
        NullChecks.requireParameter("raceRepository", raceRepository);
        NullChecks.requireParameter("gpsLiveTrackingRepository", gpsLiveTrackingRepository);

        this.participantsRepository = participantsRepository;
        this.raceRepository = raceRepository;
        this.gpsLiveTrackingRepository = gpsLiveTrackingRepository;
        this.liveRepository = liveRepository;
        this.resultRepository = resultRepository;
        this.profileRepository = profileRepository;
        this.configRepository = configRepository;
        this.sessionRepository = sessionRepository;
        this.passingRepository = passingRepository;

        MediatorLiveData participantSource = LiveDataTransforms.map(selectedParticipant, new TrackingMapFunction(0));

        MediatorLiveData raceSource = LiveDataTransforms.map(selectedParticipant, new TrackingMapFunction(1));

        LiveData gpsLiveTracking = gpsLiveTrackingRepository.trackingState();

        // Race has no distinctUntilChanged filter, so every value its switched source emits
        // reaches the combined state and loopEvents.
        race = LiveDataTransforms.switchMap(raceSource, new GpsTrackingSwitchFunction(this, 0));

        // Repeated equal participants are dropped here, so an unchanged participant does not
        // re-emit into the combined state below.
        participant =
                LiveDataTransforms.distinctUntilChanged(
                        LiveDataTransforms.switchMap(
                                participantSource, new GpsTrackingSwitchFunction(this, 1)));

        // EventQueue constructed with 3; updateQueueSource refers to this same instance rather
        // than a separate queue.
        updateQueue = new EventQueue(3);

        updateQueueSource = updateQueue;

        // Combines the base state, participant, race and tracking state into one value
        LiveData baseLive = this.baseLiveData;
        // Fails fast when the base class has not provided its LiveData, before any source is
        // registered on the mediator.
        NullChecks.requireParameter("f1", baseLive);
        MediatorLiveData combined = new MediatorLiveData();
        // The initial Quadruple is built from each source's current value, and any of the four can
        // still be null at this point.
        combined.l(new Quadruple(baseLive.getValue(), participant.getValue(), this.race.getValue(), gpsLiveTracking.getValue()));

        // Each of the four sources gets its own QuadrupleSourceObserver bound to combined, with
        // indexes 5 to 8 in the same order as the Quadruple's components.
        combined.addSource(baseLive, new QuadrupleSourceObserver(combined, 5));
        combined.addSource(participant, new QuadrupleSourceObserver(combined, 6));
        combined.addSource(this.race, new QuadrupleSourceObserver(combined, 7));
        combined.addSource(gpsLiveTracking, new QuadrupleSourceObserver(combined, 8));

        // distinctUntilChanged after the map keeps an identical derived state from reaching
        // observers or re-triggering loopEvents.
        trackingState =
                LiveDataTransforms.distinctUntilChanged(
                        LiveDataTransforms.map(
                                combined,
                                new GpsTrackingSwitchFunction(this, 2)));

        // Pairs race with trackingState, so loop events are recomputed whenever either of the two
        // changes.
        loopEvents =
                LiveDataTransforms.map(
                        LiveDataCombiner.pair(race, trackingState),
                        new TrackingMapFunction(2));
        poiSelection = new MutableLiveData();
        poiSelectionSource = poiSelection;
        // Maps each value posted to poiSelection, which is the same object as poiSelectionSource,
        // through TrackingMapFunction index 3.
        selectedPoi = LiveDataTransforms.map(poiSelectionSource, new TrackingMapFunction(3));
    }

    /**
     * Static entry point that takes the view model as an argument; every passing detail is
     * captured into SubmitPassingBlock, and completionHandler is handed to the block rather than
     * called here, so it runs only if and when the coroutine invokes it.
     */
    public static final void submitPassing(
            GpsTrackingViewModel gpsTrackingViewModel,
            Participant participant,
            Race race,
            TimingLoop timingLoop,
            ZonedDateTime now,
            GpsTrackingService.Type type,
            CompletionCallback completionHandler) {
        // Dereferences the view model so that a null argument throws NullPointerException before
        // any coroutine is launched.
        gpsTrackingViewModel.getClass();
        CoroutineLauncher.launch(
                u1_2.f(gpsTrackingViewModel),
                null,
                null,
                new SubmitPassingBlock(
                        timingLoop,
                        now,
                        participant,
                        race,
                        type,
                        gpsTrackingViewModel,
                        completionHandler,
                        null),
                3);
    }

    /**
     * Launches nothing and returns silently when the participant, the race or a timing loop is
     * missing; the three values are read once here and passed into the block, so later changes to
     * the streams do not affect a launch already made.
     */
    public final void publishLivePassing(LocationFix location) {
        Participant participant = (Participant) this.participant.getValue();
        if (participant == null) return;

        Race race = (Race) this.race.getValue();
        if (race == null) return;

        // A race whose timing loops yield no element gives null here and ends the call without
        // sending anything.
        TimingLoop timingLoop = (TimingLoop) CollectionHelpers.elementOrNull(race.timingLoops);
        if (timingLoop == null) return;

        // The location fix is captured into LivePassingBlock together with the participant, race
        // and loop read above.
        CoroutineLauncher.launch(u1_2.f(this), null, null, new LivePassingBlock(this, participant, race, timingLoop, location, null), 3);
    }
}
