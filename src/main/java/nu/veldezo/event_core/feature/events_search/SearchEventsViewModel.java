/*
 * Gathers event search results page by page. Page requests are posted to pageRequests, and a
 * mediator forwards them to a PageRequestCallback that holds this view model. appendPage adds each
 * fetched page to mergedEvents and keeps that page's pagination for the next request. The
 * constructor starts the first search task, and events is the same mediator the screen observes.
 */
package nu.veldezo.event_core.feature.events_search;

import androidx.lifecycle.u1_2;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import checks.ParameterChecks;

import collections.ListUtils;

import coroutines.Coroutines;

import eventssearch.SearchEventsTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jobs.CancellableJob;
import kotlinx.coroutines.Job;

import nu.veldezo.shared.data.model.PagedCollection;
import nu.veldezo.shared.data.model.Pagination;

import observers.ObserverAdapter;

import repository.EventRepository;
import repository.PageRequestCallback;

public final class SearchEventsViewModel extends BaseViewModel {
    public final EventRepository eventRepository;
    public Pagination pagination;
    public final MutableLiveData pageRequests;
    public final MediatorLiveData mergedEvents;
    public final MediatorLiveData events;
    public Job searchJob;

    public SearchEventsViewModel(EventRepository eventRepository) {
        ParameterChecks.requireParameter("eventRepository", eventRepository);
        super();
        this.eventRepository = eventRepository;
        this.pageRequests = new MutableLiveData();
        MediatorLiveData mediator = new MediatorLiveData();
        // The mediator watches pageRequests, so each posted request reaches the callback together
        // with this view model.
        mediator.m(this.pageRequests, new ObserverAdapter(13, new PageRequestCallback(10, this)));
        this.mergedEvents = mediator;
        this.events = this.mergedEvents;

        // Cancels any search job still held before launching a new one, so the field refers to at
        // most one job.
        Job previousJob = this.searchJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        this.searchJob = Coroutines.launch(u1_2.f(this), null, null, new SearchEventsTask(this, null), 3);
    }

    /**
     * Replaces pagination with the new page's pagination even when the page has no items. It then
     * builds the next list by copying the current one, or by starting empty if there is no value
     * yet, so the list already emitted is never changed in place. For example, 20 shown items plus
     * a page of 10 gives a new list of 30. Items are not de-duplicated.
     */
    public static final void appendPage(SearchEventsViewModel model, PagedCollection collection) {
        model.pagination = collection.pagination;
        MediatorLiveData mergedEvents = model.mergedEvents;

        List list = (List) mergedEvents.d();
        List items = list != null ? ListUtils.toMutableList((Collection) list) : new ArrayList();

        items.addAll((Collection) collection.items);
        mergedEvents.l(items);
    }
}
