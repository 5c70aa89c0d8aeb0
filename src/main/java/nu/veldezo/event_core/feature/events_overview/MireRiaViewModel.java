/*
 * Sets up the events overview screen. It watches the single cached overview row with id -1 in the
 * events_overview table and joins that row with the user's profile to form events. It also exposes
 * a read-only loading flag and a selected-event value that starts as an empty list. The
 * constructor launches a start task, clears the stored last event, the active event and the
 * "Event" crash-report section, and then calls refresh(), which can be called again at any time.
 */
package nu.veldezo.event_core.feature.events_overview;

import android.app.Application;

import androidx.camera.core.impl.utils.executor.b_2;
import androidx.lifecycle.u1_2;
import androidx.lifecycle.MutableLiveData;

import app.AppSession;

import base.BaseViewModel;

import checks.ParameterChecks;

import collections.EmptyItemList;

import com.bugsnag.android.l_2;
import com.bugsnag.android.v1_2;

import combiners.OverviewCombiner;

import conversion.FlowConversions;

import coroutines.Coroutines;

import dao.EventsDao;

import database.QueryPool;

import mireria.MireRiaRefreshTask;
import mireria.MireRiaStartTask;
import mireria.EventsUseCase;

import flow.CombinedFlow;
import flow.MutableValueFlowImpl;
import flow.ReadOnlyValueFlow;
import flow.SourceFlow;
import flow.TransformedFlow;
import flow.ValueFlows;

import java.util.TreeMap;

import persistence.Database;
import persistence.PooledQuery;
import persistence.QueryFlow;

import prefs.AppPreferences;

import repository.EventRepository;
import repository.ProfileRepository;

public final class MireRiaViewModel extends BaseViewModel {
    public final EventRepository eventRepository;
    public final ProfileRepository profileRepository;
    public final EventsUseCase eventsUseCase;
    public final MutableValueFlowImpl loadingState;
    public final ReadOnlyValueFlow loading;
    public final CombinedFlow events;
    public final MutableValueFlowImpl selectedEventState;
    public final MutableValueFlowImpl selectedEvent;

    public MireRiaViewModel(EventRepository eventRepository, ProfileRepository profileRepository, EventsUseCase eventsUseCase) {
        // Only the two repositories are checked; eventsUseCase is stored without a null check.
        ParameterChecks.requireParameter("eventRepository", eventRepository);
        ParameterChecks.requireParameter("profileRepository", profileRepository);
        super();
        this.eventRepository = eventRepository;
        this.profileRepository = profileRepository;
        this.eventsUseCase = eventsUseCase;
        EventsDao eventsDao = (EventsDao) eventRepository.eventsDao;
        eventsDao.getClass();
        TreeMap queryPool = PooledQuery.pool;
        // Observes the cached overview row (id -1)
        PooledQuery query = QueryPool.acquire(0, "SELECT * FROM events_overview WHERE id=-1 LIMIT 1");
        Database database = eventsDao.database;
        // The table list names the one table the query reads, and the QueryFlow is tied to that
        // table.
        String[] tables = {"events_overview"};
        b_2 queryCallable = new b_2(eventsDao, query, 12);
        QueryFlow queryFlow = new QueryFlow(false, database, tables, queryCallable, null);
        SourceFlow overviewFlow = new SourceFlow(queryFlow);
        TransformedFlow profileFlow = FlowConversions.toFlow(profileRepository.getProfile());
        // loading is a read-only wrapper over loadingState, so it can change only through
        // loadingState, which starts at FALSE.
        this.loadingState = ValueFlows.create(Boolean.FALSE);
        this.loading = new ReadOnlyValueFlow(this.loadingState);
        OverviewCombiner combiner = new OverviewCombiner(5, null);
        // events is built from the cached overview row and the profile, and the combiner turns the
        // two into one value.
        this.events = new CombinedFlow(overviewFlow, profileFlow, combiner);
        // selectedEvent holds the same object as selectedEventState, not a read-only view, so a
        // write through either name changes both.
        this.selectedEventState = ValueFlows.create(EmptyItemList.INSTANCE);
        this.selectedEvent = this.selectedEventState;
        Coroutines.launch(u1_2.f(this), null, null, new MireRiaStartTask(this, null), 3);
        Application application = AppSession.application;
        // Reset any previously active event state
        AppPreferences.setLastEvent(null);
        MutableLiveData activeEvent = AppSession.activeEventLiveData;
        // Skips the update when no event is active.
        if (activeEvent.d() != null) {
            activeEvent.l(null);
        }
        // Drop the "Event" section from the Bugsnag metadata
        v1_2 client = l_2.a().b;
        client.C.C.remove("Event");
        client.a("Event", null);
        // Called last, after every final field is assigned, so the refresh task finds all of them
        // set.
        refresh();
    }

    /**
     * Each call launches a new refresh task. Nothing cancels or checks a task that is still
     * running, so two quick calls run two refresh tasks.
     */
    public final void refresh() {
        Coroutines.launch(u1_2.f(this), null, null, new MireRiaRefreshTask(this, null), 3);
    }
}
