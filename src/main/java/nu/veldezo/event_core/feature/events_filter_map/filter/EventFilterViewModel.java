package nu.veldezo.event_core.feature.events_filter_map.filter;

import androidx.lifecycle.MediatorLiveData;

import base.BaseViewModel;

import filtermap.FilterMediatorUpdate;

import observer.ObserverAdapter;

import androidx.lifecycle.LiveData;

import app.repository.EventFilterRepository;

import rf.j_2;

import app.live.LiveEvent;

public final class EventFilterViewModel extends BaseViewModel {

    public final EventFilterRepository eventFilterRepository;

    public final LiveEvent filterState;

    public final LiveEvent filterStateView;

    public final MediatorLiveData filterResults;

    public final MediatorLiveData filters;

    public EventFilterViewModel(EventFilterRepository eventFilterRepository) {
        j_2.o("eventFilterRepository", eventFilterRepository);
        this.eventFilterRepository = eventFilterRepository;
        // filterState and filterStateView are the same holder under two names.
        LiveEvent stateHolder = new LiveEvent(3);
        this.filterState = stateHolder;
        this.filterStateView = stateHolder;
        MediatorLiveData mediator = new MediatorLiveData();
        LiveData source = eventFilterRepository.getEventFilters();
        FilterMediatorUpdate update = new FilterMediatorUpdate(mediator, 0);
        // The repository's filters are the mediator's only source; every emission goes through the
        // update.
        mediator.addSource(source, new ObserverAdapter(8, update));
        this.filterResults = mediator;
        // filterResults and filters are one mediator.
        this.filters = mediator;
    }
}
