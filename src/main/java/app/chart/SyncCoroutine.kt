/*
 * Suspend helpers that run coroutine work for charts and live tracking. syncItems refreshes every
 * running subscriber under the coordinator's mutex and then records the new items and cache key.
 * syncPages loads rows filtered on "id", stores each one in items, sends the list to the producer
 * and then applies a change flow. groupPassings pairs each participant's latest passing with their
 * latest GPS ping and launches a marker job for each pair. animateProgress and detectDrags hand
 * frame and pointer work to their handlers.
 */
package app.chart

import A0.X_2
import android.content.Context
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.Orientation
import androidx.lifecycle.viewModelScope
import animation.AnimationStepHandler
import cache.CacheKey
import io.github.jan.supabase.exceptions.NotFoundRestException
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import nu.veldezo.event_core.data.model.supabase.GpsPingSupabase
import s0.q0_2
import tracking.LiveTrackingViewModel
import app.tracking.map.TrackingData
import view.AnimationTarget

class SyncCoroutine {
    suspend fun syncItems(
        coordinator: SyncCoordinator,
        items: List<Any?>,
        cache: CacheKey,
        scope: CoroutineScope,
    ) {
        coordinator.mutex.withLock {
            // The list is copied so that later changes the caller makes to items do not alter what
            // is compared and stored.
            val snapshot = items.toList()

            when {
                // The comparison is structural, so a new list with the same elements and an equal
                // cache key skips every refresh and leaves the stored state as it is.
                snapshot == coordinator.items && cache == coordinator.cache -> return@withLock

                else -> {
                    // Refresh every subscriber in parallel and wait for all of them before storing the new state.
                    coordinator.running.values.map { scope.launch { it.refresh(snapshot, cache) } }.joinAll()
                    // State is stored only after joinAll, so a caller waiting on the mutex
                    // compares against items every subscriber has already refreshed with.
                    coordinator.items = snapshot
                    coordinator.cache = cache
                }
            }
        }
    }

    suspend fun syncPages(
        channel: md.H_2,
        schema: String,
        table: String,
        changes: Flow<Any?>,
        filter: jd.a,
        primaryKey: ArrayList<Any?>,
        items: bd.a,
        producer: ProducerScope<List<GpsPingSupabase>>,
    ) {
        val data =
            try {
                val postgrest = i6.c_2.D(channel.j) as gd.h_2
                val params = LinkedHashMap<String, List<String>>()
                val headers = Pd.d_2()
                val operator: FilterOperator = filter.a
                val value = filter.b

                // params starts empty, so "id" ends up with a single entry of the form
                // identifier.value, for example "eq.5" for an equality filter on 5.
                params["id"] = (params.toMap()["id"] ?: emptyList()) + listOf(operator.identifier + "." + value)

                // Every column is requested, so each row can be decoded in full into
                // GpsPingSupabase.
                params["select"] = listOf("*")

                val request = C8.d_2(gd.j_2.a(params), schema, Hd.p_2(headers))
                val result = hd.c_2.a_2.a(postgrest, table, request) as ld.a

                val list =
                    (result.b as gd.h_2).g.t(typeOf<List<GpsPingSupabase>>(), result.a) as List<GpsPingSupabase>
                // Each decoded row is put into items under a key built from the row and the
                // primaryKey columns, and later changes are matched against these keys.
                for (item in list) {
                    items.put(com.google.common.reflect.d_2.v(item, primaryKey), item)
                }
                list
            } catch (e: NotFoundRestException) {
                // Only a missing table is mapped to IllegalStateException. Any other failure
                // propagates unchanged.
                throw IllegalStateException("Table with name $table not found")
            }

        // Emit the initial rows, then keep applying incoming changes.
        producer.trySend(data)
        // collect suspends until the change flow completes, so syncPages runs for as long as
        // changes keep arriving.
        changes.collect(Rg.u(primaryKey, items, producer))
    }

    suspend fun groupPassings(
        data: TrackingData,
        context: Context,
        viewModel: LiveTrackingViewModel,
    ) {
        // Each participant id maps to the passing with the greatest timestamp. Groups produced by
        // groupBy are never empty.
        val passings =
            data.passings
                .groupBy { it.participant.id }
                .mapValues { (_, group) -> group.maxByOrNull { it.timestamp } }

        val pings =
            data.gpsPings
                .groupBy { it.participant.id }
                .mapValues { (_, group) -> group.maxByOrNull { it.timestamp } }

        // Only participants present in both maps get a marker. For example, passings for ids 1 and
        // 2 and pings for ids 2 and 3 yield one marker, for id 2.
        passings.keys.intersect(pings.keys).forEach {
            val passing = passings[it]
            val ping = pings[it]

            // When createMarker returns null, no job is launched or recorded.
            viewModel.markerManager
                .createMarker(context, passing, ping)
                ?.let { marker ->
                    val job = viewModel.viewModelScope.launch { viewModel.showMarker(marker) }
                    viewModel.markerManager.jobs[marker.id] = job
                }
        }
    }

    suspend fun animateProgress(
        spec: AnimationSpec<Float>,
        fromRef: kotlin.jvm.internal.v_2,
        toRef: kotlin.jvm.internal.v_2,
        stateRef: kotlin.jvm.internal.z_2,
        scope: CoroutineScope,
        resultRef: kotlin.jvm.internal.z_2,
        onFrame: (Any?, Any?, Any?) -> Any?,
        target: AnimationTarget,
    ) {
        // The value runs from 0f to 1f, and the step handler receives each frame.
        animate(
            0f,
            1f,
            animationSpec = spec,
            block = AnimationStepHandler(fromRef, toRef, stateRef, scope, resultRef, onFrame, target),
        )
    }

    suspend fun detectDrags(
        node: s0.F_2,
        pointerScope: androidx.compose.ui.input.pointer.v_2,
        tracker: A0.t_2,
        gestureState: s0.k_2,
        onStart: s0.A_2,
        onStop: s0.A_2,
        settings: X_2,
        scope: CoroutineScope,
    ) {
        try {
            val orientation: Orientation = node.q

            q0_2.c(
                pointerScope,
                s0.x_2(onStop, kotlin.jvm.internal.y_2(), orientation, tracker, settings, onStart, gestureState, null),
            )
        } catch (e: CancellationException) {
            // On cancellation, a value is offered to node.u when it exists. If the scope is still
            // active, the function then returns normally.
            node.u?.trySend(s0.o_2.a)
            // Only rethrow when the surrounding scope itself was cancelled.
            if (!scope.isActive) throw e
        }
    }
}
