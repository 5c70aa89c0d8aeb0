/*
 * Routes each value emitted by a flow to one of many behaviours, chosen by the type code given at
 * construction, and casts target to the receiver that branch needs. Branches update panels and
 * adapters, write view model state, react to the realtime connection status, forward values into
 * other channels or sets, and steer map camera modes. Two codes hand off to the suspend helpers,
 * which complete a pending request or store GPS pings in the database. Type and target are fixed
 * per instance, so a target of the wrong class fails with a cast error on the first emission, not
 * at construction.
 */
package app.sync

import android.view.View
import app.data.database.DaoCallable
import app.data.query.ParticipantDao
import app.data.query.LazyServiceHolder
import app.data.request.PendingRequest
import app.data.request.RequestService
import app.list.model.CompareRow
import app.list.model.MireRiaRow
import app.repository.GpsPingRepository
import app.tracking.map.TrackingViewModel
import app.replay2.ItemAdapter
import app.routemap.RouteMapFragmentHandler
import app.location.LocationSettingsHelper
import app.listener.SlidingPanel
import eventlist.EventListViewModel
import app.mireria.OverviewViewModel
import app.compare3.CompareToMyFavouritesViewModel
import io.github.jan.supabase.logging.LogLevel
import io.github.jan.supabase.realtime.Realtime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.db.model.GpsPingEntity
import nu.veldezo.event_core.data.model.AnyFilterPreset
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.MireRia
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.supabase.GpsPingSupabase
import nu.veldezo.event_core.feature.explore.ExploreFragment
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import nu.veldezo.event_core.feature.route.RouteMapFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.tracking.MapViewMode
import nu.veldezo.shared.data.model.Pagination
import kotlin.coroutines.coroutineContext

/**
 * Codes 0 through 15 each have their own branch in emit. Any other code, negative or above 15,
 * falls to the else branch, which needs a Number value.
 */
class StateHandler(
    val type: Int,
    val target: Any,
) : FlowCollector<Any?> {

    /**
     * Each branch casts value to its own expected type. A mismatched value, or null reaching a
     * non-null cast, throws out of emit instead of being ignored.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val node = target as G0.l_2
                // Devices below API level 34 drop the emission without doing anything.
                if (android.os.Build.VERSION.SDK_INT >= 34) {
                    G0.f_2.n(node.Q(), node.b as View)
                }
                return Unit
            }
            1 -> {
                val store = target as G2.A_2
                // The emitted value is unused here. The only input is the type of h.z(), and d
                // runs with true unless that result is a B_2.
                if (store.h.z() !is G2.B_2) {
                    G2.A_2.d(store, true)
                }
                return Unit
            }
            // The helper's result is discarded, so emit simply returns after the request has been
            // completed.
            2 -> runSuspended(value as PendingRequest)
            13 -> {
                val status = value
                val realtime = target as md.O_2
                // Statuses that arrive while the realtime flow is not CONNECTED are dropped, not
                // queued.
                if ((realtime.j.a as MutableStateFlow<*>).value == Realtime.Status.CONNECTED) {
                    // An i_2 status passes its nested a.a to o. A k_2 status logs and then calls
                    // j(). Any other status does nothing.
                    if (status is Zc.i_2) {
                        realtime.o(status.a.a)
                    } else if (status is Zc.k_2) {
                        val logger = md.z_2.b
                        val level = LogLevel.WARNING
                        // The warning is written only when WARNING ranks at or above the level
                        // held in Tc.c_2.b.
                        if (level.compareTo(Tc.c_2.b) >= 0) {
                            logger.A(level, null, "No auth session found, disconnecting from realtime websocket")
                        }
                        realtime.j()
                    }
                }
                return Unit
            }
            3 -> saveGpsPings(value as List<*>)
            4 -> {
                // Here a null value leaves the panel untouched. In the ExploreFragment branch, by
                // contrast, a null value fails the non-null cast.
                val visible = value as Boolean?
                val lazy = (target as TimelineFragment).slidingPanel
                if (visible != null) {
                    // True sets a fixed title resource before showing the panel. False only hides
                    // it, keeping whatever title was last set.
                    if (visible) {
                        (lazy.value as SlidingPanel).setTitle(2132018580)
                        (lazy.value as SlidingPanel).show()
                    } else {
                        (lazy.value as SlidingPanel).hide()
                    }
                }
                return Unit
            }
            14 -> {
                val booleanValue = value as Boolean
                val lazy = (target as ExploreFragment).slidingPanel
                if (booleanValue) {
                    (lazy.value as SlidingPanel).setTitle(2132018580)
                    (lazy.value as SlidingPanel).show()
                } else {
                    (lazy.value as SlidingPanel).hide()
                }
                return Unit
            }
            5 -> {
                val state = (target as CompareToMyFavouritesViewModel).mutableFavouriteState
                // This compare-and-set loop retries until null is written, even if another writer
                // changes the state between the read and the write. The emitted value plays no
                // part.
                do {
                    val current = state.value
                } while (!state.compareAndSet(current, null))
                return Unit
            }
            6 -> {
                val list = value as List<*>
                tl.a.a.c("REPLAY || SelectableParticipants observer called")
                val fragment = target as RaceReplayFragment
                val adapter = fragment.adapter.value as ItemAdapter
                // The list passed to q always begins with the KEY_ADD entry, followed by the
                // participants in order. For example, [p1, p2] becomes [KEY_ADD, p1, p2], and an
                // empty list becomes [KEY_ADD].
                adapter.q(
                    buildList<Any?> {
                        add("KEY_ADD")
                        addAll(list)
                    }
                )
                return Unit
            }
            7 -> {
                val race = value as Race?
                val vm = target as TrackingViewModel
                // A null race keeps the current drawing. A non-null race clears the controller
                // before its route is drawn in the race's colour.
                if (race != null) {
                    vm.mapController.clear()
                    vm.mapController.drawRoute(race.route(), race.color)
                }
                return Unit
            }
            8 -> {
                val channel = target as Xf.n_2<Any?>
                // null is passed on as the flow's NULL marker
                channel.d.a(value ?: Zf.b_2.b)
                return Unit
            }
            9 -> {
                val interaction = value as u0.h_2
                val interactions = target as Z0.s_2<u0.h_2>
                // Start events (Press, f_2, d_2) add themselves. Their end events (Cancel,
                // Release, g_2, e_2) remove the start interaction they carry in a. Other
                // interaction types are ignored.
                when (interaction) {
                    is u0.f_2 -> interactions.add(interaction)
                    is u0.g_2 -> interactions.remove(interaction.a)
                    is u0.d_2 -> interactions.add(interaction)
                    is u0.e_2 -> interactions.remove(interaction.a)
                    is androidx.compose.foundation.interaction.PressInteraction.Press -> interactions.add(interaction)
                    is androidx.compose.foundation.interaction.PressInteraction.Cancel -> interactions.remove(interaction.a)
                    is androidx.compose.foundation.interaction.PressInteraction.Release -> interactions.remove(interaction.a)
                    else -> {}
                }
                return Unit
            }
            10 -> {
                (target as androidx.lifecycle.K_2<Any?>).a(value)
                return Unit
            }
            11 -> {
                val list = value as List<Event>?
                val viewModel = target as EventListViewModel
                val hasScrolled = viewModel.hasScrolledToCurrent
                val scrollPosition = viewModel.scrollPosition
                // Once hasScrolledToCurrent is true, every later emission skips the search
                // entirely.
                if (!hasScrolled) {
                    val pagination: Pagination? = viewModel.pagination
                    // The search runs only when the pagination has a next link and the filter is
                    // the DEFAULT preset. Otherwise the emission does nothing.
                    if (pagination?.links?.next != null && viewModel.filter.d() == AnyFilterPreset.DEFAULT) {
                        val time = java.time.ZonedDateTime.now()
                        // The list is asserted non-null only on this path, so a null emission
                        // throws here.
                        list!!
                        // First choice is the first event whose start falls on today's local date.
                        // An event with a null startDate never matches here.
                        var todayIndex = 0
                        while (true) {
                            if (todayIndex >= list.size) {
                                todayIndex = -1
                                break
                            }
                            if (list[todayIndex].startDate?.toLocalDate() == time.toLocalDate()) break
                            todayIndex++
                        }
                        if (todayIndex != -1) {
                            tl.a.a.c("Found the event on the current date")
                            viewModel.hasScrolledToCurrent = true
                            scrollPosition.k(Integer(todayIndex))
                            return Unit
                        }
                        // This fallback needs startDate on every event it reaches, because the
                        // date is asserted non-null. It finds the first event that started before
                        // now, then the first that starts after now.
                        var pastIndex = 0
                        while (true) {
                            if (pastIndex >= list.size) {
                                pastIndex = -1
                                break
                            }
                            val date = list[pastIndex].startDate!!
                            if (date.compareTo(time) < 0) break
                            pastIndex++
                        }
                        var futureIndex = 0
                        while (true) {
                            if (futureIndex >= list.size) {
                                futureIndex = -1
                                break
                            }
                            val date = list[futureIndex].startDate!!
                            if (date.compareTo(time) > 0) break
                            futureIndex++
                        }
                        // The list straddles now when both indices exist, and the scroll goes to
                        // the first past event. For example, starts of [tomorrow, yesterday] give
                        // pastIndex 1 and futureIndex 0, so the position is 1.
                        if (pastIndex != -1 && futureIndex != -1) {
                            tl.a.a.c("Found events before and after current date")
                            viewModel.hasScrolledToCurrent = true
                            scrollPosition.k(Integer(pastIndex))
                            return Unit
                        }
                        // This path is reached when no event is today and the events do not
                        // straddle now, for example when all start later or the list is empty.
                        // Another page is loaded, and a later emission runs the search again.
                        viewModel.loadNextPage()
                        return Unit
                    }
                }
                return Unit
            }
            12 -> {
                val pair = value as Pair<*, *>
                val overview = pair.first as MireRia?
                val profile = pair.second as Profile?
                val rows: List<*> = if (profile != null && !profile.isPrivate && profile.settings != null && !profile.settings!!.isCompareDisabled) {
                    listOf(CompareRow)
                } else {
                    emptyList<Any>()
                }
                val itemsState = (target as OverviewViewModel).items
                // The overview row comes first when present. An overview with an open profile
                // gives [MireRiaRow, CompareRow], and a null overview with a private profile gives
                // an empty list.
                val allRows = if (overview != null) listOf(MireRiaRow(overview)) + rows else rows
                itemsState.value = allRows
                return Unit
            }
            15 -> {
                val mode = value as MapViewMode
                val fragment = target as RouteMapFragment
                when (mode) {
                    MapViewMode.TOP_DOWN -> {
                        // TOP_DOWN does nothing while no race is selected.
                        val race = fragment.viewModel.selectedRace.d() as Race?
                        if (race != null) {
                            fragment.zoomToRoute(race.route())
                        }
                    }
                    MapViewMode.CHASE -> fragment.enableChaseMode()
                    // LEAD and HELICOPTER follow the same flow and differ only in the handler
                    // code, 5 or 3. Without permission only a request is made. With it, location
                    // updates start before the settings check.
                    MapViewMode.LEAD -> {
                        if (!fragment.checkLocationPermission(false)) {
                            fragment.requestLocationPermission()
                        } else {
                            fragment.startLocationUpdates()
                            val context = fragment.requireContext()
                            LocationSettingsHelper.check(context, RouteMapFragmentHandler(fragment, 5))
                        }
                    }
                    MapViewMode.HELICOPTER -> {
                        if (!fragment.checkLocationPermission(false)) {
                            fragment.requestLocationPermission()
                        } else {
                            fragment.startLocationUpdates()
                            val context = fragment.requireContext()
                            LocationSettingsHelper.check(context, RouteMapFragmentHandler(fragment, 3))
                        }
                    }
                }
                return Unit
            }
            else -> {
                // The value must be a Number, and it is converted first. For example, an Int 2
                // reaches j as 2.0f.
                val floatValue = (value as Number).toFloat()
                (target as x1.v0_2).a.j(floatValue)
                return Unit
            }
        }
    }

    /**
     * The casts, the lazy service read and h() all run inside the try. Whatever h() returns, or
     * whatever any of these steps throws, goes into result and does not propagate out of emit.
     */
    suspend fun runSuspended(request: PendingRequest): Any? {
        val result = request.result
        try {
            val client = ((target as LazyServiceHolder).service.value as RequestService).client
            result.complete(client.h())
        } catch (e: Throwable) {
            result.completeExceptionally(e)
        }
        return Unit
    }

    /**
     * Each GpsPingSupabase is copied field by field into a GpsPingEntity. All entities are
     * inserted with one callable, and only after that finishes does each entity get its own
     * ParticipantDao call with its participant id.
     */
    suspend fun saveGpsPings(list: List<*>): Any? {
        val repository = target as GpsPingRepository
        val entities = list.map { supabase ->
            val ping = supabase as GpsPingSupabase
            GpsPingEntity(ping.id, ping.timestamp, ping.participant, ping.latitude, ping.longitude, ping.altitude, ping.accuracy, ping.speed)
        }
        val gpsPingDao = repository.gpsPingDao
        val database = gpsPingDao.database
        val insertCallable = DaoCallable(14, gpsPingDao, entities)
        // Runs in place when both database checks pass, otherwise on the database dispatcher
        if (database.n() && database.k()) {
            insertCallable.call()
        } else {
            o0.J_2.o(coroutineContext[u4.v_2.a])
            withContext(u4.c_2.e(database)) { insertCallable.call() }
        }
        // Updates run one at a time in list order. An empty list still runs the insert callable,
        // with no entities, and makes no updates.
        for (entity in entities) {
            val trackingDao = repository.trackingDao
            val participantId = entity.participant.id
            val trackingDatabase = trackingDao.database
            val updateCallable = ParticipantDao(trackingDao, entity, participantId)
            // The tracking database is checked again for each entity to decide whether the update
            // runs in place or on that database's dispatcher.
            if (trackingDatabase.n() && trackingDatabase.k()) {
                updateCallable.call()
            } else {
                o0.J_2.o(coroutineContext[u4.v_2.a])
                withContext(u4.c_2.e(trackingDatabase)) { updateCallable.call() }
            }
        }
        return Unit
    }
}
