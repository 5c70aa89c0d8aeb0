/*
 * Runs one of many suspend tasks, picked by an integer variant, as a coroutine body on a given
 * receiver, and returns that task's result. Each launch goes through invoke, which builds a fresh
 * instance with create and then starts invokeSuspend. Variant 0 calls an IndexCallback with a
 * stored integer and finishes at once. Every other variant marks label, starts execute as a nested
 * coroutine with this instance as its completion, and hands back the value it produces when that
 * coroutine resumes. Most variants toggle a loading state around a fetch whose result is kept only
 * when dataOrNull yields non-null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.sync2

import app.ActivityHolder
import callbacks.IndexCallback
import channels.ChannelTask
import counted.CountedListViewModel
import dashboard.DashboardViewModel
import app.listener.SlidingPanel
import eventpages.EventPageViewModel
import fetches.ListFetch
import filteredlist.FilteredListViewModel
import java.util.concurrent.ThreadPoolExecutor
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import listing.ListViewModel
import livedata.addItems
import livedata.clearItems
import loaders.ValueLoader
import app.helpers.dataOrNull
import app.helpers.safeApiCall
import newsletter.ui.NewsletterViewModel
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.weather.WeatherForecastSport
import nu.veldezo.event_core.feature.weather.fromSports
import nu.veldezo.event_core.global.Feature
import app.mireria.OverviewViewModel
import pagedlist.PagedListViewModel
import app.prefs.AppPreferences.defaultPreferences
import q0.f0_2
import racelist.RaceListViewModel
import ranking.RankingViewModel2 as RankingViewModel
import refreshing.RefreshViewModel
import repositories.DetailsFetch
import repositories.EventFetch
import requests.FetchRequest
import requests.LoadRequest
import session.EventSession
import settings.SettingsStore
import app.settings.sync.ProfileSettingsViewModel as SyncViewModel
import client.plugin.AnalyticsEvent as TrackingEvent
import trackingdata.EventContext
import workers.WorkerPool
import x1.S0_2
import x1.g0_2
import x1.b
import androidx.compose.ui.node.f_2
import q0.w_2
import q0.x_2
import q0.l_2
import E0.y_2
import g6.g_2
import Yf.U_2 as FlowTerminal
import O0.U_2 as FrameCallback
import androidx.profileinstaller.a as ChannelHolder

class TaskContinuation(
    val receiver: Any?,
    completion: Continuation<Any?>?,
    val variant: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    // Suspension state; for variant 0 it holds the value handed to the callback instead.
    var label: Int = 0

    /**
     * Builds the variant 0 form, where label carries the callback argument rather than a resume
     * state, so invokeSuspend never starts the nested body for it.
     */
    constructor(callback: IndexCallback, value: Int, completion: Continuation<Any?>?) :
        this(callback, completion, 0) {
        label = value
    }

    /**
     * A new instance per launch keeps label from being shared between runs; only variant 0 copies
     * label over, and every other variant starts again at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (variant) {
            0 -> TaskContinuation(receiver as IndexCallback, label, completion as Continuation<Any?>)
            else -> TaskContinuation(receiver, completion as Continuation<Any?>, variant)
        }

    /**
     * The scope argument is passed only to create; the body starts with Unit as its first result.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as TaskContinuation).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // When the nested body fails and resumes this coroutine with a failure, getOrThrow
        // rethrows it, so the error reaches this coroutine's completion.
        val value = result.getOrThrow()
        if (variant == 0) {
            (receiver as IndexCallback).invoke(label)
            return Unit
        }
        // The body runs as a nested coroutine that resumes this one with its outcome.
        if (label != 0) {
            return value
        }
        // The label is set before starting so that the resume comes back through the branch above
        // instead of starting the body a second time.
        label = 1
        // Returns the body's value directly if it finishes without suspending; otherwise returns
        // the suspended marker, and the value arrives later through resumption.
        return (suspend { execute() }).startCoroutineUninterceptedOrReturn(this)
    }

    private suspend fun execute(): Any? = when (variant) {
        1 -> {
            val viewModel = receiver as FilteredListViewModel
            val items = viewModel.items
            viewModel.startLoading()
            // The items are cleared only when the page loads, so a null result leaves the old list
            // shown while the loading state still ends.
            val loaded = dataOrNull(viewModel.repository.getPage(viewModel.filter.value))
            if (loaded != null) {
                clearItems(items)
                viewModel.pagination = loaded.pagination
                addItems(items, loaded.data)
            }
            viewModel.finishLoading()
            Unit
        }

        2 -> {
            dataOrNull((receiver as RaceListViewModel).raceRepository.syncRaces())
            Unit
        }

        // Returns a snapshot of the preferences from the first emission, or an empty map if the
        // flow completes without emitting.
        3 -> {
            (receiver as SettingsStore).dataStore.data.let { source ->
                source.firstOrNull()?.asMap() ?: emptyMap()
            }
        }

        4 -> {
            val presenter = receiver as PagedListViewModel
            presenter.startLoading()
            val loaded = dataOrNull(safeApiCall(FetchRequest(presenter.repository, null, 3)))
            if (loaded != null) {
                clearItems(presenter.items)
                presenter.showPage(loaded)
            }
            presenter.finishLoading()
            Unit
        }

        5 -> {
            val viewModel = receiver as RankingViewModel
            val repository = viewModel.raceRepository
            viewModel.startLoading()
            // Falls back to the races stored locally when the remote fetch yields null.
            val races = dataOrNull(repository.fetchRaces())
                ?: repository.raceDao.getAllByDistance()
            val preferences = defaultPreferences
            val stored = preferences.getLong("last_viewed_ranking_race", -1L)
            // The stored value -1 means no race was saved.
            val storedId = if (stored == -1L) null else stored
            // A saved id counts only if it is still among the loaded races.
            val resolved = storedId?.takeIf { id -> races.any { race -> race.id == id } }
            // Priority is the current selection, then the saved id, then the first race. Example:
            // with no current selection, a saved id of 42 and races with ids 7 and 42, 42 is
            // picked; with races [7] only, 7 is picked; with no races the selection is null.
            val selected = viewModel.selectedRaceId
                ?: resolved
                ?: races.firstOrNull()?.id
            viewModel.selectRace(selected)
            // Only the empty-race case ends the loading state here.
            if (races.isEmpty()) {
                viewModel.finishLoading()
            }
            Unit
        }

        6 -> {
            val node = receiver as q0.w_2
            val delay = (androidx.compose.ui.node.f_2.i(node, g0_2.s) as S0_2).b()
            // delay returns at once for zero or negative values.
            delay(delay)
            node.H?.invoke()
            Unit
        }

        7 -> {
            val first = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            val second = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            val third = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            val resizer = receiver as q0.x_2
            Yf.U_2.k(
                resizer.o.a,
                E0.y_2(
                    first,
                    second,
                    third,
                    resizer,
                    2
                )
            )
            Unit
        }

        8 -> {
            g6.g_2.e(receiver as q0.B_2, null)
            Unit
        }

        9 -> {
            val manager = receiver as q0.U_2
            while (true) {
                manager.y?.e()
                if (manager.t != null) {
                    O0.b_2.p(context).H(O0.U_2(q0.l_2.d, 0))
                    manager.t?.let { (it as f0_2).d() }
                }
            }
        }

        // The loader's result becomes the result of this coroutine.
        10 -> (receiver as ValueLoader).source.load()

        11 -> {
            val viewModel = receiver as DashboardViewModel
            viewModel.startLoading()
            viewModel.loadEvent()
            viewModel.loadNews()
            viewModel.loadRaces()
            viewModel.loadSponsors()
            viewModel.loadPartners()
            viewModel.loadHighlights()
            val currentEvent = EventSession.event.value
            // Without a current event, the sports list is built from every Sport entry.
            val filteredSports = WeatherForecastSport.fromSports(
                currentEvent?.sports ?: Sport.entries
            )
            // first() throws if fromSports returns an empty list, so at least one sport is
            // expected here.
            viewModel.state.update { currentState ->
                currentState.copy(
                    selectedSport = filteredSports.first(),
                    sports = filteredSports
                )
            }
            // Weather is loaded only while the feature flag is on, and it is loaded before the
            // loading state ends.
            if (Feature.WEATHER.isEnabled) {
                viewModel.loadWeather()
            }
            viewModel.finishLoading()
            Unit
        }

        12 -> {
            val action = receiver as Function0<*>
            // EmptyCoroutineContext keeps the caller's context, so withContext only waits for
            // ActionTask to finish on the current dispatcher.
            withContext(
                EmptyCoroutineContext,
                ActionTask(action, null, 2) as suspend CoroutineScope.() -> Any?
            )
            Unit
        }

        13 -> {
            // Fixed 4 s wait. Cancelling during it means the panel stays shown.
            delay(4000L)
            (receiver as SlidingPanel).hide()
            Unit
        }

        14 -> {
            val holder = receiver as androidx.profileinstaller.a
            Vf.B_2.l(ChannelTask(holder.f as Xf.i_2, null, 2))
        }

        15 -> {
            val viewModel = receiver as EventPageViewModel
            viewModel.startLoading()
            val loaded = dataOrNull(
                safeApiCall(
                    EventFetch(
                        viewModel.repository,
                        EventSession.eventId(),
                        null,
                        0
                    )
                )
            )
            // Pagination and items are replaced together, and only on a non-null load.
            if (loaded != null) {
                viewModel.pagination = loaded.pagination
                val items = viewModel.items
                clearItems(items)
                addItems(items, loaded.data)
            }
            viewModel.finishLoading()
            Unit
        }

        16 -> {
            val viewModel = receiver as RefreshViewModel
            viewModel.startLoading()
            dataOrNull(viewModel.repository.fetchLatest())
            viewModel.finishLoading()
            Unit
        }

        17 -> {
            val viewModel = receiver as CountedListViewModel
            viewModel.startLoading()
            val loaded = dataOrNull(safeApiCall(LoadRequest(viewModel.repository, null, 2)))
            if (loaded != null) {
                val pagination = loaded.pagination
                // A missing pagination shows a total count of 0 but still replaces the stored
                // pagination with null.
                viewModel.totalCount.value = pagination?.total ?: 0
                viewModel.pagination = pagination
            }
            viewModel.finishLoading()
            Unit
        }

        18 -> {
            val viewModel = receiver as ListViewModel
            // No loading state is toggled here; the list value is replaced only when the fetch
            // yields non-null.
            val loaded = dataOrNull(safeApiCall(ListFetch(viewModel.repository, null, 4)))
            if (loaded != null) {
                viewModel.items.value = loaded
            }
            Unit
        }

        19 -> {
            val pool = receiver as WorkerPool
            val workers = pool.workers
            try {
                // The !! throws if the pool's context holds no Job; otherwise this suspends until
                // that job completes or this coroutine is cancelled.
                pool.context[Job]!!.join()
            } finally {
                for ((_, worker) in workers) {
                    worker.runner.stop()
                    (worker.executor as ThreadPoolExecutor).shutdown()
                }
            }
            Unit
        }

        20 -> {
            val viewModel = receiver as NewsletterViewModel
            viewModel.startLoading()
            val profile = dataOrNull(viewModel.profileRepository.fetchProfile(true))
            // The analytics event and the close happen only when the profile fetch yields
            // non-null; the loading state ends in either case.
            if (profile != null) {
                viewModel.analytics.tracker.track(
                    TrackingEvent("newsletter_popupclick_activate_newsletter", EventContext(null, 3))
                )
                viewModel.close()
            }
            viewModel.finishLoading()
            Unit
        }

        21 -> {
            val syncing = (receiver as SyncViewModel).isSyncing
            // The flag is true only while sync runs; without a main activity it goes straight back
            // to false.
            syncing.value = true
            val main = ActivityHolder.mainActivity
            if (main != null) {
                main.syncManager().sync(false)
            }
            syncing.value = false
            Unit
        }

        else -> {
            val viewModel = receiver as OverviewViewModel
            val repository = viewModel.repository
            viewModel.startLoading()
            // Only the first fetch updates pagination; the details fetch below is awaited, but its
            // result is dropped.
            val loaded = dataOrNull(safeApiCall(FetchRequest(repository, null, 8)))
            if (loaded != null) {
                viewModel.pagination = loaded.pagination
            }
            dataOrNull(safeApiCall(DetailsFetch(repository, null, 1)))
            viewModel.finishLoading()
            Unit
        }
    }
}
