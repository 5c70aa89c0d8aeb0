package nu.veldezo.event_core.feature.event_detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import eventdetail.EventDetailSwitchMap;

import h8.l_2;

import mapping.MapFunction;

import app.repository.EventRepository;
import app.repository.ParticipantRepository;
import app.repository.RaceRepository;

import editprofile.ScreenTracker;

import nu.veldezo.event_core.data.model.Event;

import rf.j_2;

public final class EventDetailViewModel extends BaseViewModel {

    public final EventRepository eventRepository;

    public final ParticipantRepository participantsRepository;

    public final RaceRepository raceRepository;

    public final ScreenTracker analytics;

    public final MutableLiveData eventId;

    public final LiveData eventDetail;

    public final LiveData eventTitle;

    public final LiveData participants;

    public final LiveData races;

    /** The event's description, and whether it shows collapsed (it starts so). */
    public final LiveData description;

    public final MutableLiveData descriptionCollapsed = new MutableLiveData(Boolean.TRUE);

    /** The user's last known location, once the map has it. */
    public final MutableLiveData userLocation = new MutableLiveData();

    public EventDetailViewModel(EventRepository eventRepository, ParticipantRepository participantsRepository, RaceRepository raceRepository, ScreenTracker analytics) {
        j_2.o("eventRepository", eventRepository);
        j_2.o("participantsRepository", participantsRepository);
        j_2.o("raceRepository", raceRepository);
        this.eventRepository = eventRepository;
        this.participantsRepository = participantsRepository;
        this.raceRepository = raceRepository;
        this.analytics = analytics;
        // eventId is the only input: eventDetail, participants and races are each built from
        // it, with the index choosing which one.
        MutableLiveData eventIdData = new MutableLiveData();
        this.eventId = eventIdData;
        this.eventDetail = l_2.p0(eventIdData, new EventDetailSwitchMap(this, 0));
        // eventTitle is derived from eventDetail rather than from the id, so it follows whatever
        // eventDetail emits.
        this.eventTitle = l_2.v(l_2.W(this.eventDetail, new MapFunction(5)));
        this.participants = l_2.p0(eventIdData, new EventDetailSwitchMap(this, 1));
        this.races = l_2.p0(eventIdData, new EventDetailSwitchMap(this, 2));
        this.description = l_2.W(this.eventDetail, new MapFunction(6));
    }

    /** The event the sheet shows, once loaded. */
    @SuppressWarnings("unchecked")
    public final LiveData<Event> getEvent() {
        return eventDetail;
    }
}
