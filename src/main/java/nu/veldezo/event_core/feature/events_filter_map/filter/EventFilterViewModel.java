package nu.veldezo.event_core.feature.events_filter_map.filter;

import androidx.lifecycle.MediatorLiveData;

import base.BaseViewModel;

import filtermap.FilterMediatorUpdate;

import observers.ObserverAdapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import app.list.model.EventFilterEntity;
import country.data.Country;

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
        // The edited filter starts as the saved one, once it has loaded.
        stateHolder.addSource(source, saved -> {
            if (stateHolder.getValue() == null) {
                stateHolder.setValue(saved == null ? new EventFilterEntity() : (EventFilterEntity) saved);
            }
        });
    }

    /** The filter being edited: starts as the saved filter and changes with every choice made. */
    public LiveData<EventFilterEntity> getSportsLiveData() {
        return (LiveData<EventFilterEntity>) (LiveData<?>) filterState;
    }

    /** The period choices (the quarters of this year) and the one the edited filter holds. */
    public LiveData<DateFilter> getDateLiveData() {
        return Transformations.map(getSportsLiveData(), EventFilterEditing::dateFilterOf);
    }

    /** The country of the edited filter. */
    public LiveData<Country> getCountryLiveData() {
        return Transformations.map(getSportsLiveData(), filter -> filter == null ? null : filter.getCountry());
    }

    /** Takes the filter a row changed as the edited filter. */
    public void toggleSport(EventFilterEntity filter) {
        filterState.setValue(filter);
    }

    /** Empties every choice of the edited filter. */
    public void clearInputs() {
        filterState.setValue(new EventFilterEntity());
    }

    /** Saves the edited filter as the events filter; the events list reloads with it. */
    public void apply() {
        EventFilterEditing.save(this, eventFilterRepository, (EventFilterEntity) filterState.getValue());
    }
}
