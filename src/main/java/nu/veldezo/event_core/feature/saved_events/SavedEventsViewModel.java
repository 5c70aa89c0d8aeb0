/*
 * Exposes saved events. events is the same LiveData as mutableEvents, and nothing in the
 * constructor sets a value on it. favourites is a mediator fed by a Room invalidation-tracker
 * LiveData over a query on favourite_events_cache. That LiveData is recomputed when the listed
 * table is invalidated, and the mediator's observer wraps a lambda holding the mediator itself.
 */
package nu.veldezo.event_core.feature.saved_events;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import checks.RuntimeChecks;

import dao.FavouriteEventsDao;
import dao.FavouriteEventsQuery;

import java.util.TreeMap;

import nu.veldezo.shared.data.model.Pagination;

import observers.LambdaObserver;

import mediators.MediatorSourceLambda;

import persistence.SqlQuery;
import persistence.TrackingLiveData;

import app.sql.QueryFactory;

import app.repository.EventRepository;

public final class SavedEventsViewModel extends BaseViewModel {
    public final EventRepository eventRepository;
    public final MutableLiveData mutableEvents;
    public final MutableLiveData events;
    public final MediatorLiveData favourites;
    public Pagination pagination;

    public SavedEventsViewModel(EventRepository eventRepository) {
        super();
        RuntimeChecks.checkParameterNotNull("eventRepository", eventRepository);
        this.eventRepository = eventRepository;

        MutableLiveData eventsInput = new MutableLiveData();
        this.mutableEvents = eventsInput;
        this.events = eventsInput;

        MediatorLiveData favouritesMediator = new MediatorLiveData();
        FavouriteEventsDao favouriteEventsDao = (FavouriteEventsDao) eventRepository.favouriteEventsDao;
        TreeMap queryPool = SqlQuery.POOL;
        // The 0 matches the query's lack of ? placeholders, and LIMIT 1 means at most one cached
        // row is read each time.
        SqlQuery query = QueryFactory.acquire(0, "SELECT * FROM favourite_events_cache LIMIT 1");
        // The table name array is what the invalidation tracker watches, so it must name the table
        // the query reads.
        TrackingLiveData cachedFavourites = favouriteEventsDao.database.invalidationTracker.createLiveData(new String[]{"favourite_events_cache"}, new FavouriteEventsQuery(favouriteEventsDao, query, 0));
        favouritesMediator.m(cachedFavourites, new LambdaObserver(27, new MediatorSourceLambda(favouritesMediator, 4)));
        this.favourites = favouritesMediator;
    }
}
