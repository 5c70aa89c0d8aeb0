/*
 * Assembles the observable state for an event timeline. This covers which event to show, single-
 * or multi-event mode, refresh and scroll triggers, race-update and notification flags, and
 * several combined LiveData views. The event id comes from the "event_id" argument or else from
 * stored preferences. Timeline query results pass through a mediator that feeds the timeline
 * items, the switch-mapped timeline state and the refresh view; the refresh view also waits on
 * participants combined with the profile. Beyond the constructor, the class reads the single-event
 * preference, clears stored race updates for this event and logs click analytics.
 */
package nu.veldezo.event_core.feature.timeline;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.ObserverAdapter;

import analytics.AnalyticsEvent;
import analytics.ClickParams;

import base.BaseViewModel;

import checks.Checks;

import combining.LiveDataCombiner;

import config.EventConfigBridge;

import current.CurrentEvent;

import editors.PrefsEditAction;

import flow.MutableValueFlow;
import flow.ReadOnlyValueFlow;
import flow.ValueFlows;

import handlers.SourceHandler;

import interop.LiveDataFlows;

import java.util.List;

import lambdas.IndexedLambda;

import livedata.LiveDataOps;

import mappers.Mapper;

import nu.veldezo.shared.data.model.Pagination;

import prefs.AppPreferences;

import query.QueryLiveData;

import repository.EventRepository;
import repository.NotificationsRepository;
import repository.ParticipantsRepository;
import repository.ProfileRepository;
import repository.SettingsRepository;
import repository.TimelineRepository;

import tracking.TimelineTracker;

import triggers.Trigger;

public final class TimelineViewModel extends BaseViewModel {
    public final EventConfigBridge eventConfigBridge;
    public final EventRepository eventRepository;
    public final TimelineRepository timelineRepository;
    public final ParticipantsRepository participantsRepository;
    public final NotificationsRepository notificationsRepository;
    public final ProfileRepository profileRepository;
    public final SettingsRepository settingsRepository;
    public final TimelineTracker analyticsTracker;
    /**
     * Set once in the constructor, from the argument or the stored id, and -1 when neither gives
     * one.
     */
    public final long eventId;
    public final MutableLiveData isSingleEventInput;
    public final MutableLiveData isSingleEvent;
    public final Trigger refreshTrigger;
    /**
     * Each State field here is the same object as the field just above it, so firing through one
     * is seen through the other.
     */
    public final Trigger refreshTriggerState;
    public final Trigger scrollTrigger;
    public final Trigger scrollTriggerState;
    public final MutableValueFlow raceUpdatesFlow;
    public final ReadOnlyValueFlow raceUpdatesState;
    public final MutableValueFlow raceUpdatesEnabled;
    public final LiveData raceUpdatesLive;
    public final MutableValueFlow notificationsFlow;
    public final ReadOnlyValueFlow notificationsState;
    public final MediatorLiveData eventsLive;
    public final MediatorLiveData eventsSource;
    public final MediatorLiveData timelineItems;
    public final MediatorLiveData timelineState;
    public final MediatorLiveData participantsItems;
    public final MediatorLiveData timelineRefresh;
    /**
     * Not assigned in this class, so it stays null until set from outside.
     */
    public Pagination pagination;
    /**
     * Reads "is_single_event" and negates it; when the key is absent it defaults to false, so this
     * returns true.
     */
    public final boolean isMultiEvent() {
        SharedPreferences preferences = AppPreferences.defaultPreferences;
        if (preferences == null) {
            // The throw null makes sure control never continues with a null preferences object,
            // even if the helper were to return.
            Checks.throwUninitialized("defaultPreferences");
            throw null;
        }
        return !preferences.getBoolean("is_single_event", false);
    }
    /**
     * Reads the stored list and hands it, with eventId, to a preferences edit action, then sets
     * raceUpdatesFlow to false so observers see the cleared state.
     */
    public final void clearRaceUpdates() {
        SharedPreferences preferences = AppPreferences.defaultPreferences;
        if (preferences == null) {
            Checks.throwUninitialized("defaultPreferences");
            throw null;
        }
        List raceUpdates = AppPreferences.readList(preferences);
        SharedPreferences editablePreferences = AppPreferences.defaultPreferences;
        if (editablePreferences == null) {
            Checks.throwUninitialized("defaultPreferences");
            throw null;
        }
        androidx.camera.extensions.internal.sessionprocessor.d_2.m(editablePreferences, false, new PrefsEditAction(1,
                eventId, raceUpdates));
        this.raceUpdatesFlow.setValue(Boolean.FALSE);
    }
    public final void trackEventClick(final String title, final long id) {
        Checks.checkParameter("title", title);
        final TimelineTracker analyticsTracker = this.analyticsTracker;
        // The tracker is not null-checked in the constructor; this call makes a null tracker fail
        // with NullPointerException before any event is built.
        analyticsTracker.getClass();
        // The event name is fixed, and the parameters carry the clicked title and id.
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("timeline_click_event_update", new ClickParams(title, id));
        analyticsTracker.logger.log(analyticsEvent);
    }

    public TimelineViewModel(SavedStateHandle handle, EventConfigBridge eventConfigBridge, EventRepository eventRepository, TimelineRepository timelineRepository, ParticipantsRepository participantsRepository, NotificationsRepository notificationsRepository, ProfileRepository profileRepository, SettingsRepository settingsRepository, TimelineTracker analyticsTracker) {
        Checks.checkParameter("handle", handle);
        Checks.checkParameter("eventConfigBridge", eventConfigBridge);
        Checks.checkParameter("eventRepository", eventRepository);
        Checks.checkParameter("timelineRepository", timelineRepository);
        Checks.checkParameter("participantsRepository", participantsRepository);
        Checks.checkParameter("notificationsRepository", notificationsRepository);
        Checks.checkParameter("profileRepository", profileRepository);
        Checks.checkParameter("settingsRepository", settingsRepository);
        this.eventConfigBridge = eventConfigBridge;
        this.eventRepository = eventRepository;
        this.timelineRepository = timelineRepository;
        this.participantsRepository = participantsRepository;
        this.notificationsRepository = notificationsRepository;
        this.profileRepository = profileRepository;
        this.settingsRepository = settingsRepository;
        this.analyticsTracker = analyticsTracker;
        // A present key must hold a non-null value; an absent key leaves the sentinel -1.
        boolean containsKey = handle.a.containsKey("event_id");
        Long argumentId = -1L;
        if(containsKey) {
            argumentId = (Long)handle.b("event_id");
            if(argumentId == null) {
                throw new IllegalArgumentException("Argument \"event_id\" of type long does not support null values");
            }
        }
        final long argumentValue = argumentId.longValue();
        Long event_id;
        if (argumentValue == -1L) {
            event_id = null;
        } else {
            event_id = argumentValue;
        }
        // Without an event argument, fall back to the stored event id (or -1)
        if (event_id == null) {
            event_id = AppPreferences.getEventId();
        }
        // For example, argument 42 gives eventId 42, and no argument with a stored id of 5 gives
        // 5; with no argument and no stored id, argumentId, -1, is kept.
        long longValue = argumentId;
        if (event_id != null) {
            longValue = event_id;
        }
        eventId = longValue;
        // Initialised from isMultiEvent(); isSingleEvent is the same object.
        MutableLiveData singleEventInput = (MutableLiveData)(this.isSingleEventInput = new MutableLiveData(this.isMultiEvent()));
        this.isSingleEvent = singleEventInput;
        this.refreshTrigger = new Trigger(1);
        this.refreshTriggerState = this.refreshTrigger;
        this.scrollTrigger = new Trigger(1);
        this.scrollTriggerState = this.scrollTrigger;
        // The race-update and notification flags both start false, and each is exposed through a
        // read-only wrapper.
        this.raceUpdatesFlow = ValueFlows.create(false);
        this.raceUpdatesState = new ReadOnlyValueFlow(this.raceUpdatesFlow);
        SharedPreferences preferences = AppPreferences.defaultPreferences;
        if (preferences == null) {
            Checks.throwUninitialized("defaultPreferences");
            throw null;
        }
        // Unlike the flags above, the enabled flag starts from the "event_race_updates"
        // preference, defaulting to true, and it is also mirrored as LiveData for the combining
        // below.
        final MutableValueFlow raceUpdatesEnabled = ValueFlows.create(preferences.getBoolean("event_race_updates", true));

        this.raceUpdatesEnabled = raceUpdatesEnabled;
        this.raceUpdatesLive = LiveDataFlows.toLiveData(raceUpdatesEnabled);
        this.notificationsFlow = ValueFlows.create(false);
        this.notificationsState = new ReadOnlyValueFlow(this.notificationsFlow);
        // Loading for the current event is requested before the profile and timeline LiveData are
        // obtained.
        eventRepository.load(CurrentEvent.get());
        final QueryLiveData profileFlow = profileRepository.getProfile();
        final QueryLiveData timelineSource = timelineRepository.getTimeline();
        final MediatorLiveData mediator = new MediatorLiveData();
        // The handler holds both this view model and the mediator, and the mediator is given the
        // timeline query along with an adapter around that handler.
        final SourceHandler handler = new SourceHandler(this, 8, mediator);
        mediator.m(timelineSource, new ObserverAdapter(20, handler));
        this.eventsLive = mediator;
        // eventsLive and eventsSource are the same mediator.
        this.eventsSource = (MediatorLiveData)this.eventsLive;
        MediatorLiveData used = this.eventsSource;
        // Combines the mediator with raceUpdatesLive and maps the result through mapper 25;
        // raceUpdatesLive must be assigned before this line.
        this.timelineItems = LiveDataOps.map(LiveDataCombiner.combine(used, this.raceUpdatesLive), new Mapper(25));
        this.timelineState = LiveDataOps.switchMap(this.eventsSource, new IndexedLambda(19, this));
        // Participants are combined with the profile query obtained above.
        this.participantsItems = LiveDataOps.map(LiveDataCombiner.combine(participantsRepository.getParticipants(), profileFlow), new Mapper(26));
        used = this.eventsSource;
        // Depends on participantsItems, so that assignment must stay above this line.
        this.timelineRefresh = LiveDataOps.map(LiveDataCombiner.combine(used, this.participantsItems), new Mapper(27));
    }
}
