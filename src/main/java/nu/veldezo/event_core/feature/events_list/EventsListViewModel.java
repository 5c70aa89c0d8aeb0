/*
 * Drives the events list. The chosen preset, a filter selection and the saved filters are combined
 * and mapped into events. A mediator watches the saved filters and hands changes to a callback
 * holding this view model. Applying a preset publishes it and launches a coroutine that loads
 * events for its filter. The constructor ends by applying DefaultEventFilterPreset, so a load
 * starts at creation.
 */
package nu.veldezo.event_core.feature.events_list;

import androidx.lifecycle.u1_2;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import bf.q0_2;

import combine.LiveDataCombiner;

import eventslist.EventsFetcher;
import eventslist.LoadEventsCoroutine;

import filter.EventFilterDefaults;

import h8.l_2;

import mapping.MapFunction;

import nu.veldezo.event_core.data.model.DefaultEventFilterPreset;
import nu.veldezo.event_core.data.model.EventFilterPreset;
import nu.veldezo.shared.data.model.Pagination;

import observer.ObserverAdapter;

import androidx.lifecycle.LiveData;

import repository.EventFilterRepository;
import repository.EventRepository;
import repository.ViewModelCallback;

import rf.j_2;

import selection.FilterSelection;

public final class EventsListViewModel extends BaseViewModel {

    public final EventRepository eventRepository;

    public final EventFilterRepository eventFilterRepository;

    public final EventsFetcher eventsFetcher;

    /**
     * Empty until the applyPreset call at the end of the constructor.
     */
    public final MutableLiveData presetState;

    public final LiveData filterPresets;

    public final MediatorLiveData events;

    public final MediatorLiveData eventsMediator;

    public final MediatorLiveData eventsState;

    /**
     * Not set in this class, so it stays null until assigned.
     */
    public Pagination pagination;

    public EventsListViewModel(EventRepository eventRepository, EventFilterRepository eventFilterRepository, EventsFetcher eventsFetcher) {
        j_2.o("eventRepository", eventRepository);
        j_2.o("eventFilterRepository", eventFilterRepository);
        this.eventRepository = eventRepository;
        this.eventFilterRepository = eventFilterRepository;
        this.eventsFetcher = eventsFetcher;
        MutableLiveData presetData = new MutableLiveData();
        this.presetState = presetData;
        EventFilterPreset.Companion.getClass();
        FilterSelection initialSelection = EventFilterDefaults.create();
        // Held only in this local, so no member of this class changes the selection after it
        // starts from EventFilterDefaults.
        MutableLiveData selectionData = new MutableLiveData(initialSelection);
        LiveData filters = eventFilterRepository.getFilters();
        this.filterPresets = filters;
        this.events = l_2.W(LiveDataCombiner.combine(presetData, selectionData, filters), new MapFunction(9));
        MediatorLiveData mediator = new MediatorLiveData();
        ViewModelCallback callback = new ViewModelCallback(5, this);
        // A change of the saved filters reaches ViewModelCallback, which holds this view model.
        // eventsMediator and eventsState are the same mediator.
        mediator.m(filters, new ObserverAdapter(10, callback));
        this.eventsMediator = mediator;
        this.eventsState = mediator;
        // Runs last, so presetState and the mediator exist before the first load starts.
        applyPreset(DefaultEventFilterPreset.INSTANCE);
    }

    public final void applyPreset(EventFilterPreset eventFilterPreset) {
        j_2.o("preset", eventFilterPreset);
        // The preset is published before the load is launched.
        this.presetState.l(eventFilterPreset);
        // Each call starts a new coroutine with that preset's filter. No earlier load is cancelled
        // here, so rapid calls overlap.
        q0_2.w(u1_2.f(this), null, null, new LoadEventsCoroutine(this, eventFilterPreset.getFilter(), null), 3);
    }
}
