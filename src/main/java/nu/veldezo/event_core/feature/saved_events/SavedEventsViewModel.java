package nu.veldezo.event_core.feature.saved_events;

import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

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

import queries.QueryFactory;

import repository.EventRepository;

/**
 * Saved events state: a writable events input and favourites read from the local cache table.
 */
public final class SavedEventsViewModel extends BaseViewModel {
    public final EventRepository eventRepository;
    public final x0_2 mutableEvents;
    public final x0_2 events;
    public final w0_2 favourites;
    public Pagination pagination;

    public SavedEventsViewModel(EventRepository eventRepository) {
        super();
        RuntimeChecks.checkParameterNotNull("eventRepository", eventRepository);
        this.eventRepository = eventRepository;

        x0_2 eventsInput = new x0_2();
        this.mutableEvents = eventsInput;
        // The same object under two names; writes through either reach both.
        this.events = eventsInput;

        w0_2 favouritesMediator = new w0_2();
        FavouriteEventsDao favouriteEventsDao = (FavouriteEventsDao) eventRepository.favouriteEventsDao;
        TreeMap queryPool = SqlQuery.POOL;
        // No arguments to bind; LIMIT 1 yields at most one cached row.
        SqlQuery query = QueryFactory.acquire(0, "SELECT * FROM favourite_events_cache LIMIT 1");
        // Tracked on favourite_events_cache, so the query reruns whenever that table changes.
        TrackingLiveData cachedFavourites = favouriteEventsDao.database.invalidationTracker.createLiveData(new String[]{"favourite_events_cache"}, new FavouriteEventsQuery(favouriteEventsDao, query, 0));
        // The lambda receives the mediator so each cache result is written into it.
        favouritesMediator.m(cachedFavourites, new LambdaObserver(27, new MediatorSourceLambda(favouritesMediator, 4)));
        this.favourites = favouritesMediator;
    }
}
