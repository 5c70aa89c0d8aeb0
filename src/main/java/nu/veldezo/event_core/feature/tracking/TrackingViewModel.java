/*
 * Drives the participant-tracking map screen. The constructor reads optional participantId and
 * raceId navigation arguments, builds LiveData chains that mostly hang off refreshTrigger or
 * participantIdLive, may launch an auto-start coroutine from the profile's event settings, and
 * records in shared preferences which events have already shown the intro. setParticipantId stores
 * an id and posts it to refreshTrigger, reloading details, camera, location and the passing feed,
 * while highlightParticipant raises one marker and route on the shared MapState and publishes the
 * selection through participantIdLive. The constructor calls these methods only as its last steps,
 * after every chain they feed exists.
 */
package nu.veldezo.event_core.feature.tracking;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.u1_2;

import adapters.FeedAdapters;

import base.BaseViewModel;

import bridge.IndexedObserver;

import checks.NullChecks;

import collections.CollectionHelpers;
import collections.EmptyListHolder;

import com.google.android.gms.maps.model.Marker;

import combine.LiveDataCombiner;

import event.EventIds;

import events.EventQueue;

import feeds.Feed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import jobs.CancellableJob;
import kotlinx.coroutines.Job;

import coroutines.CoroutineLauncher;

import livedata.LiveDataTransforms;

import app.map.MapState;

import mediator.MediatorUpdater;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.data.model.Profile;

import prefs.IdListWriter;
import prefs.IdWriter;
import app.prefs.AppPreferences;

import app.repository.LivePassingRepository;
import repository.ParticipantsRepository;
import app.repository.ProfileRepository;
import app.repository.RaceRepository;

import scope.ViewModelScope;

import sizes.CollectionSizes;

import text.NumberParsing;
import text.TextSplitting;

import trackingsupport.AutoStartBlock;
import trackingsupport.PassingUpdater;
import trackingsupport.TrackingMapFunction;
import trackingsupport.TrackingSwitchFunction;

public final class TrackingViewModel extends BaseViewModel {
    public final ProfileRepository profileRepository;
    public final ParticipantsRepository participantsRepository;
    public final RaceRepository raceRepository;
    public final LivePassingRepository livePassingRepository;
    public final MapState mapState;

    public final PassingUpdater liveUpdates;
    /**
     * Wall-clock milliseconds captured once, when the view model is constructed.
     */
    public final long startTime;

    /**
     * Null when the navigation argument was absent or was -1.
     */
    public final Long raceId;
    public final Long participantId;

    /* Intro */
    public final MutableLiveData showIntro = new MutableLiveData(false);
    /**
     * Derived from showIntro, which the constructor passes true only when the current event's id
     * was not yet recorded in preferences.
     */
    public final MediatorLiveData introVisibility;

    /**
     * Queue constructed with 1; poiFilterSource refers to this same instance.
     */
    public final EventQueue poiFilter = new EventQueue(1);

    public final EventQueue poiFilterSource;

    /* Selection state */
    public final MutableLiveData participantIdLive = new MutableLiveData();
    /**
     * Drops repeated equal ids; highlightParticipant compares against its value to avoid
     * re-posting the current selection.
     */
    public final MediatorLiveData participantIdSnapshot;

    /* Participant info */
    public final MediatorLiveData participantInfo;
    /**
     * Receives the ids posted by setParticipantId and drives the details, camera, location and
     * passing-feed chains.
     */
    public final MutableLiveData refreshTrigger = new MutableLiveData();
    public final MediatorLiveData participantDetails;

    /* Race summary */
    public final MediatorLiveData raceSummary;

    public final ArrayList pendingPasses = new ArrayList<>();
    public final MutableLiveData selectedPoiLive = new MutableLiveData();
    /**
     * Starts as true and is the first component of the camera triple below.
     */
    public final MutableLiveData followCamera = new MutableLiveData(true);
    public final MediatorLiveData cameraState;
    public final MediatorLiveData lastLocation;
    public final MediatorLiveData throttledLocation;

    /* Connection status */
    public final MediatorLiveData connectionState;

    public final LinkedHashMap passingsByLoop = new LinkedHashMap<>();
    public final Feed passingFeed;

    public final MediatorLiveData preRaceDetails;
    public final MediatorLiveData trackingResult;

    public Job sessionJob;
    public Job autoStartJob;

    public TrackingViewModel(
            SavedStateHandle handle,
            ProfileRepository profileRepository,
            ParticipantsRepository participantsRepository,
            RaceRepository raceRepository,
            LivePassingRepository livePassingRepository,
            MapState mapState,
            PassingUpdater liveUpdates) {
        NullChecks.requireParameter("handle", handle);
        NullChecks.requireParameter("profileRepository", profileRepository);
        NullChecks.requireParameter("participantsRepository", participantsRepository);
        NullChecks.requireParameter("raceRepository", raceRepository);
        NullChecks.requireParameter("livePassingRepository", livePassingRepository);

        this.profileRepository = profileRepository;
        this.participantsRepository = participantsRepository;
        this.raceRepository = raceRepository;
        this.livePassingRepository = livePassingRepository;
        this.mapState = mapState;
        this.liveUpdates = liveUpdates;

        // Raw key map of the saved state; containsKey separates an absent argument from one
        // present with a null value, and the latter is rejected below.
        Map savedStateMap = handle.a;

        // -1 marks an argument that was not supplied and becomes a null Long further down; a
        // caller passing -1 explicitly gets the same result.
        long participantIdArg = -1L;
        long raceIdArg = -1L;
        if (savedStateMap.containsKey("participantId")) {
            Long participantIdValue = (Long) handle.b("participantId");
            if (participantIdValue == null) {
                throw new IllegalArgumentException("Argument \"participantId\" of type long does not support null values");
            }
            participantIdArg = participantIdValue;
        }
        if (savedStateMap.containsKey("raceId")) {
            Long raceIdValue = (Long) handle.b("raceId");
            if (raceIdValue == null) {
                throw new IllegalArgumentException("Argument \"raceId\" of type long does not support null values");
            }
            raceIdArg = raceIdValue;
        }

        ViewModelScope scope = u1_2.f(this);
        startTime = new Date().getTime();
        // Example: a raceId argument of 42 becomes Long 42, while a missing argument or -1 becomes
        // null.
        this.raceId = raceIdArg == -1 ? null : raceIdArg;
        this.participantId = participantIdArg == -1 ? null : participantIdArg;
        LiveData profileSource = profileRepository.profile();

        introVisibility = androidx.camera.extensions.internal.sessionprocessor.d_2.e(showIntro);
        poiFilterSource = poiFilter;
        participantIdSnapshot = LiveDataTransforms.distinctUntilChanged(participantIdLive);
        // participantInfo is a hand-built mediator fed only by participantIdLive, through an
        // IndexedObserver (23) wrapping a MediatorUpdater (7) bound to that same mediator.
        MediatorLiveData participantInfoSource = new MediatorLiveData();
        MediatorUpdater currentSelectedParticipantId =
                new MediatorUpdater(participantInfoSource, 7);
        participantInfoSource.addSource(
                participantIdLive,
                new IndexedObserver(
                        23,
                        currentSelectedParticipantId));
        participantInfo = participantInfoSource;
        // Reloads participant details on each refreshTrigger value and drops repeats; raceSummary,
        // the camera chain, the passing feed and preRaceDetails all derive from this stream.
        participantDetails =
                LiveDataTransforms.distinctUntilChanged(
                        LiveDataTransforms.switchMap(
                                refreshTrigger,
                                new TrackingSwitchFunction(this, 1)));

        raceSummary =
                LiveDataTransforms.map(
                        participantDetails, new TrackingMapFunction(7));

        // Camera state combines the follow flag, a value mapped from a refresh-driven source
        // paired with a projection of participantDetails, and the selected POI;
        // distinctUntilChanged stops equal camera states from re-emitting.
        cameraState =
                LiveDataTransforms.distinctUntilChanged(
                        LiveDataTransforms.map(
                                LiveDataCombiner.triple(
                                        followCamera,
                                        LiveDataTransforms.map(
                                                LiveDataCombiner.pair(
                                                        LiveDataTransforms.switchMap(
                                                                refreshTrigger,
                                                                new TrackingSwitchFunction(this, 2)),
                                                        LiveDataTransforms.map(
                                                                participantDetails,
                                                                new TrackingMapFunction(8))),
                                                new TrackingMapFunction(9)),
                                        selectedPoiLive),
                                new TrackingMapFunction(10)));

        // The trigger is de-duplicated before the switch, so posting the same participant id again
        // does not restart the location source, unlike the other refreshTrigger chains.
        lastLocation = LiveDataTransforms.distinctUntilChanged(LiveDataTransforms.switchMap(LiveDataTransforms.distinctUntilChanged(refreshTrigger), new TrackingSwitchFunction(this, 3)));

        // Runs the mapped location through the same d_2.k helper as the passing feed, here with
        // this view model's scope and 1000L instead of 300L.
        throttledLocation =
                androidx.camera.extensions.internal.sessionprocessor.d_2.k(
                        LiveDataTransforms.map(
                                lastLocation,
                                new TrackingMapFunction(11)),
                        u1_2.f(this),
                        1000L);

        // Connection state from the race repository, with repeated equal values dropped.
        connectionState = LiveDataTransforms.distinctUntilChanged(raceRepository.connectionState());

        // A second refresh-driven source, switch index 4, that is paired with participantDetails
        // to build the passing feed.
        MediatorLiveData participantDetailsSource =
                LiveDataTransforms.switchMap(
                        refreshTrigger,
                        new TrackingSwitchFunction(this, 4));

        // The feed value is recomputed when either paired source changes and goes through d_2.k
        // with this view model's scope and 300L before FeedAdapters wraps it.
        passingFeed =
                FeedAdapters.toFeed(
                        androidx.camera.extensions.internal.sessionprocessor.d_2.k(
                                LiveDataTransforms.map(
                                        LiveDataCombiner.pair(participantDetails, participantDetailsSource),
                                        new TrackingMapFunction(5)),
                                u1_2.f(this),
                                300L));

        // Reuses TrackingSwitchFunction index 0 as a plain map over the profile and details pair.
        preRaceDetails =
                LiveDataTransforms.map(
                        LiveDataCombiner.pair(profileSource, participantDetails),
                        new TrackingSwitchFunction(this, 0));

        // Maps the hand-built participantInfo mediator through TrackingMapFunction index 6.
        trackingResult =
                LiveDataTransforms.map(
                        participantInfo,
                        new TrackingMapFunction(6));

        // Auto-start is considered only for a non-anonymous profile already loaded when the
        // constructor runs, whose event settings exist and do not disable auto-start; a profile
        // that arrives later is not checked here.
        Profile profile = (Profile) profileSource.getValue();
        if (profile != null && !profile.isAnonymous) {
            Profile currentProfile = (Profile) profileSource.getValue();
            EventSettings eventSettings = currentProfile != null ? currentProfile.eventSettings : null;
            if (eventSettings != null && !eventSettings.autoStartDisabled) {
                // Cancels and clears any earlier job before storing the new one, so only the
                // latest auto-start job is kept.
                Job job = this.autoStartJob;
                if (job != null) job.cancel(null);

                this.autoStartJob = null;
                this.autoStartJob =
                        CoroutineLauncher.launch(scope, null, null, new AutoStartBlock(this, null), 3);
            }
        }

        // Ids of the events for which the tracking intro was already shown, stored ';'-separated
        SharedPreferences defaultPrefs = AppPreferences.defaultPreferences;
        if (defaultPrefs == null) {
            NullChecks.throwUninitialized("defaultPreferences");
            throw null;
        }
        // Example: a stored value of 12;abc;7 parses to [12, -1, 7], since a piece that is not a
        // number becomes -1; a missing or empty string leaves the empty list.
        String storedIntroShown = defaultPrefs.getString("tracking_intro_shown", null);
        Object rawIds = EmptyListHolder.INSTANCE;

        if (storedIntroShown != null && storedIntroShown.length() != 0) {
            Iterable splitIds = (Iterable) TextSplitting.split(storedIntroShown, new String[]{";"}, 0, 6);
            rawIds = new ArrayList(CollectionSizes.sizeOrDefault(splitIds));
            for (String str : (Iterable<String>) splitIds) {
                Long longId = NumberParsing.toLongOrNull(str);
                ((ArrayList) rawIds).add(Long.valueOf(longId != null ? longId.longValue() : -1L));
            }
        }

        // Copied into an ArrayList so the current event id can be appended to whichever list was
        // produced above.
        ArrayList shownIntros = CollectionHelpers.toArrayList((Collection) rawIds);
        // The intro is shown only once per event: the id is appended and written back to
        // preferences before showIntro gets true, so later constructions for the same event skip
        // it.
        if (!shownIntros.contains(EventIds.currentEventId())) {
            shownIntros.add(EventIds.currentEventId());

            SharedPreferences prefs = AppPreferences.defaultPreferences;
            if (prefs == null) {
                NullChecks.throwUninitialized("defaultPreferences");
                throw null;
            }
            androidx.camera.extensions.internal.sessionprocessor.d_2.m(prefs, false, new IdListWriter(shownIntros, 1));

            showIntro.l(true);
        }

        if (this.raceId != null) this.setParticipantId(this.raceId.longValue());
        // Applies the navigation participant as the initial highlight, after every chain and the
        // map state it touches are in place.
        if (this.participantId != null) this.highlightParticipant(this.participantId);
    }

    /**
     * Feeds the third component of the camera triple, so a new POI can change cameraState.
     */
    public final void selectPoi(Poi poi) {
        selectedPoiLive.l(poi);
    }

    /**
     * Ignores negative ids; otherwise stores the id in default preferences through IdWriter and
     * posts it to refreshTrigger, which reloads every chain keyed on that trigger.
     */
    public final void setParticipantId(long participantId) {
        if (participantId > -1L) {
            SharedPreferences currentPrefs = AppPreferences.defaultPreferences;
            Long storedId = participantId;
            SharedPreferences prefs = AppPreferences.defaultPreferences;
            if (prefs == null) {
                NullChecks.throwUninitialized("defaultPreferences");
                throw null;
            }
            androidx.camera.extensions.internal.sessionprocessor.d_2.m(prefs, false, new IdWriter(storedId, 0));
            refreshTrigger.l(participantId);
        }
    }

    /**
     * Moves the map highlight from the previous id to startNumber, treating -1 like null to clear
     * it, then publishes the selection unless it equals the current snapshot.
     */
    public final void highlightParticipant(Long startNumber) {
        Long targetId = startNumber;
        if (targetId != null && targetId == -1L) targetId = null;

        // Lower the previously highlighted marker and hide its route
        if (mapState.highlightedId != null) {
            Marker oldMarker = (Marker) mapState.markers.get(mapState.highlightedId);
            // The old marker drops to a fixed z-index of 700, while the new one gets
            // Float.MAX_VALUE below, so the highlighted marker draws above any marker left at 700.
            if (oldMarker != null) oldMarker.setZIndex(700.0F);

            com.google.android.gms.maps.model.l_2 oldPolyline =
                    (com.google.android.gms.maps.model.l_2) mapState.routeLines.get(mapState.highlightedId);
            if (oldPolyline != null) oldPolyline.a(false);
        }

        // Missing markers or route lines are skipped one by one, so a target without map objects
        // still becomes the stored highlight.
        if (targetId != null) {
            Marker startMarker =
                    (Marker)
                            mapState.markers.get(targetId);
            if (startMarker != null) startMarker.setZIndex(Float.MAX_VALUE);

            com.google.android.gms.maps.model.l_2 polyline =
                    (com.google.android.gms.maps.model.l_2) mapState.routeLines.get(targetId);
            if (polyline != null) polyline.a(true);
        }

        // Stores the normalized id, null when cleared, so the next call knows which marker and
        // route to lower.
        mapState.highlightedId = targetId;

        // Compares the raw argument, before -1 is normalized, against the snapshot. Example:
        // snapshot 5 with argument 5 posts nothing, while argument -1 with snapshot 5 posts null.
        if (!NullChecks.areEqual(startNumber, participantIdSnapshot.getValue())) {
            if (startNumber != null && startNumber == -1L) startNumber = null;

            participantIdLive.l(startNumber);
        }
    }
}
