/*
 * Shows the notifications of the event that is current when the view model is built. The event id
 * is bound into a query on notifications_cache. The live data tied to that table passes its result
 * through NotificationsCacheMapper, and a mediator forwards the result through a MediatorCallback.
 * notifications is that same mediator. A load task is launched after the fields are set.
 */
package nu.veldezo.event_core.feature.notifications;

import androidx.camera.core.impl.utils.executor.b_2;
import androidx.lifecycle.u1_2;
import androidx.lifecycle.MediatorLiveData;

import app.AppSession;

import base.BaseViewModel;

import checks.ParameterChecks;

import coroutines.Coroutines;

import dao.NotificationsDao;

import database.QueryPool;

import java.util.TreeMap;

import livedata.LiveDataMaps;

import mappers.NotificationsCacheMapper;

import mediators.MediatorCallback;

import notificationstasks.LoadNotificationsTask;
import notificationstasks.NotificationsHandler;

import nu.veldezo.shared.data.model.Pagination;

import observers.ObserverAdapter;

import persistence.PooledQuery;

import app.repository.NotificationRepository;

public final class NotificationsViewModel extends BaseViewModel {
    public final NotificationRepository notificationsRepository;
    public final NotificationsHandler notificationsHandler;
    public Pagination pagination;
    public final MediatorLiveData notificationsLiveData;
    public final MediatorLiveData notifications;

    public NotificationsViewModel(NotificationRepository notificationsRepository, NotificationsHandler notificationsHandler) {
        ParameterChecks.requireParameter("notificationsRepository", notificationsRepository);
        super();
        this.notificationsRepository = notificationsRepository;
        this.notificationsHandler = notificationsHandler;

        // The event id is read once, so if the current event changes later, this view model keeps
        // showing the first event's cache.
        long eventId = AppSession.currentEventId();
        NotificationsDao notificationsDao = (NotificationsDao) notificationsRepository.notificationsDao;
        TreeMap queryPool = PooledQuery.pool;
        // The 1 matches the single "?" placeholder.
        PooledQuery query = QueryPool.acquire(1, "SELECT * FROM notifications_cache WHERE eventId=? LIMIT 1");
        // Bind indexes start at 1, so this fills the only placeholder with eventId.
        query.bindLong(1, eventId);

        // Cached notifications of the current event
        MediatorLiveData cachedNotifications = androidx.camera.extensions.internal.sessionprocessor.d_2.k(LiveDataMaps.map(notificationsDao.database.invalidationTracker.createLiveData(new String[]{"notifications_cache"},
                new b_2(notificationsDao, query, 21)), new NotificationsCacheMapper(17)), u1_2.f(this), 200L);
        MediatorLiveData mediator = new MediatorLiveData();
        // The screen observes this mediator rather than the cache live data directly, so every
        // value passes through the callback first.
        mediator.m(cachedNotifications, new ObserverAdapter(22, new MediatorCallback(mediator, 2)));

        this.notificationsLiveData = mediator;
        this.notifications = this.notificationsLiveData;

        // Launched last, after the notifications fields are assigned, so the task finds them
        // already set.
        Coroutines.launch(u1_2.f(this), null, null, new LoadNotificationsTask(this, null), 3);
    }
}
