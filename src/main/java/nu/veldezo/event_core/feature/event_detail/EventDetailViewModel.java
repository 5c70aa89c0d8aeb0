package nu.veldezo.event_core.feature.event_detail;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import eventdetail.EventDetailSwitchMap;
import eventdetail.ResultsSource;

import h8.l_2;

import mapping.MapFunction;

import repository.EventRepository;
import repository.ParticipantsRepository;
import repository.RaceRepository;

import rf.j_2;

public final class EventDetailViewModel extends BaseViewModel {

    public final EventRepository eventRepository;

    public final ParticipantsRepository participantsRepository;

    public final RaceRepository raceRepository;

    public final ResultsSource resultsSource;

    public final MutableLiveData eventIdState;

    public final MediatorLiveData eventDetail;

    public final MediatorLiveData eventTitle;

    public final MediatorLiveData participants;

    public final MediatorLiveData races;

    public EventDetailViewModel(EventRepository eventRepository, ParticipantsRepository participantsRepository, RaceRepository raceRepository, ResultsSource resultsSource) {
        j_2.o("eventRepository", eventRepository);
        j_2.o("participantsRepository", participantsRepository);
        j_2.o("raceRepository", raceRepository);
        this.eventRepository = eventRepository;
        this.participantsRepository = participantsRepository;
        this.raceRepository = raceRepository;
        this.resultsSource = resultsSource;
        // eventIdState is the only input: eventDetail, participants and races are each built from
        // it, with the index choosing which one.
        MutableLiveData eventIdData = new MutableLiveData();
        this.eventIdState = eventIdData;
        this.eventDetail = l_2.p0(eventIdData, new EventDetailSwitchMap(this, 0));
        // eventTitle is derived from eventDetail rather than from the id, so it follows whatever
        // eventDetail emits.
        this.eventTitle = l_2.v(l_2.W(this.eventDetail, new MapFunction(5)));
        this.participants = l_2.p0(eventIdData, new EventDetailSwitchMap(this, 1));
        this.races = l_2.p0(eventIdData, new EventDetailSwitchMap(this, 2));
    }
}
