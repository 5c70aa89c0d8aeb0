/*
 * Routes values from Compose interaction flows, participant lists and map positions into
 * view-model, map and UI state through a single flow collector. The collector's case index picks
 * one of twelve behaviours (0 to 10, plus any other index), and its two captured objects are cast
 * to whatever that case needs, so a wrong pairing of index and captures fails with a
 * ClassCastException on the first value. Several cases keep running state across emissions in a
 * dispatcher, a counter, a list or a view model, so they depend on seeing start and end
 * interactions in order. The private extensions below adapt repository, replay and fragment
 * members to the names the cases use, and a weak map keeps each replay's last compared splits.
 */
package app.chat.coroutine

import androidx.compose.material3.Material3State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.NodeUtils
import androidx.lifecycle.LiveDataScope
import app.animation.PositionAnimator
import androidx.compose.foundation.interaction.Interaction as CameraSliderEvent
import androidx.compose.foundation.interaction.FocusInteraction.Focus as ItemEventA
import androidx.compose.foundation.interaction.HoverInteraction.Enter as ItemEventB
import androidx.compose.foundation.interaction.FocusInteraction.Unfocus as ItemEventD
import androidx.compose.foundation.interaction.HoverInteraction.Exit as ItemEventE
import androidx.compose.foundation.interaction.PressInteraction as MapEvent
import androidx.compose.foundation.interaction.PressInteraction.Press as RaceIdEvent
import androidx.compose.foundation.interaction.PressInteraction.Release as RaceSelectedEvent
import androidx.compose.foundation.interaction.PressInteraction.Cancel as WrappedRaceEvent
import app.collection.EventDispatcher
import app.compare3.CompareToMyFavouritesUiState
import app.compare3.ParticipantWithSplits
import app.geometry.MapPosition
import app.graphics.UiColor
import app.layout.ComposeLayoutNode
import app.list.model.CompareRow
import app.helpers.dataOrNull
import app.helpers.safeApiCall
import app.participant.ParticipantViewModel
import app.rendering.TrackingRenderer
import app.replay.ReplayViewModel
import app.replay.SelectableParticipantWithColor as SelectableParticipant
import app.list.model.ItemWrapper
import nu.veldezo.event_core.data.model.CompareParticipantsSplitsItem
import java.util.WeakHashMap
import nu.veldezo.event_core.data.model.SplitX
import app.repository.ParticipantRepository
import app.tracking.MapViewModel
import app.tracking.ReplayMapViewModel
import app.tracking.TrackingOverlay
import app.tracking.TrackingSettings
import app.tracking.map.ElevationItem
import app.tracking.map.ParticipantItem
import app.tracking.map.TrackingListItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.chat.coroutine.AbortFlowException
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.CompareParticipantsSplitsResponse
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.event_core.global.Feature

/**
 * caseIndex is fixed at construction, and capturedB and capturedC have no type of their own and
 * are reinterpreted per case. For example, case 4 expects the downstream collector in capturedB
 * and the repository in capturedC, while case 8 expects the destination in capturedC and a
 * predicate in capturedB.
 */
class SplitsContinuation(val caseIndex: Int, val capturedB: Any?, val capturedC: Any?) :
    FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val event = value as CameraSliderEvent
                val state = capturedC as EventState
                val dispatcher = capturedB as EventDispatcher
                // Start interactions (focus, hover enter, press) are passed whole to dispatch.
                // Each end interaction is handled by the start it ends, so only matching pairs
                // cancel out. Any other interaction type is ignored here but still triggers the
                // flag recount below.
                if (event !is ItemEventA && event !is ItemEventB && event !is RaceIdEvent) {
                    if (event is ItemEventD) dispatcher.handle(event.origin)
                    else if (event is ItemEventE) dispatcher.handle(event.origin)
                    else if (event is RaceSelectedEvent) dispatcher.handle(event.origin)
                    else if (event is WrappedRaceEvent) dispatcher.handle(event.origin)
                } else {
                    dispatcher.dispatch(event)
                }
                // The flags are recomputed from everything the dispatcher holds after this event
                // rather than adjusted incrementally: focus sets 2, hover sets 1 and press sets 4,
                // so a held hover plus a held press gives 5.
                var flags = 0
                for (index in 0 until dispatcher.size) {
                    val stored = dispatcher.content[index] as CameraSliderEvent
                    if (stored is ItemEventA) flags = flags or 2
                    else if (stored is ItemEventB) flags = flags or 1
                    else if (stored is RaceIdEvent) flags = flags or 4
                }
                state.flags.set(flags)
            }

            1 -> checkTracxPlus(value as Participant?)
            2 -> {
                val event = value as CameraSliderEvent
                val vm = capturedB as ReplayMapViewModel
                if (event is RaceIdEvent) {
                    // The renderer is created on the first press and cached on the view model.
                    // Later presses reuse it but still build a fresh overlay each time.
                    var renderer = vm.renderer
                    if (renderer == null) {
                        renderer = TrackingRenderer.create(vm.rendererHost)
                        vm.renderer = renderer
                    }
                    val overlay = renderer.create(vm)
                    // Colour and alpha are read from the view model's state holders at press time
                    // and passed in as plain values.
                    overlay.update(
                        (event), false, vm.bounds, vm.radius,
                        ((vm.colorState.getValue()) as UiColor).value,
                        ((vm.settingsState.getValue()) as TrackingSettings).alpha, vm.invalidateCallback
                    )
                    vm.overlayState.setValue(overlay)
                } else if (event is RaceSelectedEvent || event is WrappedRaceEvent) {
                    // Release and cancel only clear the overlay currently stored, which stays in
                    // overlayState. If no press has created one yet, the null-safe call does
                    // nothing.
                    val overlay = (vm.overlayState.getValue()) as TrackingOverlay?
                    overlay?.clear()
                } else {
                    // Interactions other than press, release and cancel go to the state layer
                    // together with the scope captured in capturedC.
                    vm.stateLayer.dispatch(
                        (event),
                        capturedC as CoroutineScope
                    )
                }
            }

            3 -> {
                val event = value as CameraSliderEvent
                val vm = capturedB as MapViewModel
                if (event is MapEvent) {
                    // Press interactions reach the view model directly only once it is attached.
                    // Before that they are queued in pendingEvents rather than dropped.
                    if (vm.isAttached) {
                        vm.handleMapEvent(event)
                    } else {
                        vm.pendingEvents.dispatch(event)
                    }
                } else {
                    val scope = capturedC as CoroutineScope
                    // Non-press interactions need the layer node, which is built on first use from
                    // the view model's bounds and size provider. The view model is invalidated
                    // before the node is stored, and later events reuse the stored node.
                    val dispatcher = vm.layerNode ?: run {
                        val node = ComposeLayoutNode(
                            vm.bounded,
                            vm.sizeProvider
                        )
                        NodeUtils.invalidate(vm)
                        vm.layerNode = node
                        node
                    }
                    dispatcher.dispatch(event, scope)
                }
            }
            4 -> {
                val participants = value as List<Participant>
                val repo = capturedC as ParticipantRepository
                val dest = capturedB as FlowCollector<Any?>
                // Output keeps the input order and size: a participant with no stored splits gets
                // an empty list rather than being skipped, and every row gets the same fixed
                // colour.
                val mapped = ArrayList<ParticipantWithSplits>(participants.size)
                for (p in participants) {
                    val splits = repo.livePassingDao.getSplitsFor(p.id)?.splits
                        ?: emptyList()
                    mapped.add(ParticipantWithSplits(-0x1000000, splits, p))
                }
                // One UI state is emitted per incoming list, so an empty list emits a state with
                // no rows.
                dest.emit(CompareToMyFavouritesUiState(mapped))
            }
            5 -> {
                val vm = capturedC as ReplayViewModel
                val dest = capturedB as FlowCollector<Any?>
                val uiColor = vm.colors
                val selectables = value as List<SelectableParticipant>
                // Only selected wrappers count, and the wrapped item is cast to Participant, so a
                // non-participant item fails here.
                val selected = selectables.filter { it.selection.isSelected }
                val participants = selected.map { it.selection.value as Participant }
                // With nothing selected, an empty row list is emitted and the repository is not
                // queried, and compareSplits keeps its previous value.
                if (participants.isEmpty()) {
                    dest.emit(emptyList<CompareRow>())
                    return
                }
                val repo = vm.participantRepository
                val ids = participants.map { it.id }
                // A failed call leaves dataOrNull with no data, which becomes an empty item list.
                // That empty list is still stored in compareSplits, and every row then maps to
                // null.
                val result = safeApiCall { repo.compareParticipantsSplits(ids) }
                val response = dataOrNull(result) as CompareParticipantsSplitsResponse?
                val participantSplits = response?.items ?: emptyList()
                vm.compareSplits = participantSplits
                // Rows follow the order of the selected participants, not of the response. A
                // participant without a matching item yields a null entry, and the list is emitted
                // with those nulls in place.
                val appended = participants.map { p ->
                    val split = participantSplits.firstOrNull { it.participantId == p.id } ?: return@map null
                    // The followed participant keeps its own colour, others fall back to black
                    val color = if (p.id == vm.participantId) uiColor.ownColor
                    else uiColor.colorsById[p.id] ?: -0x1000000
                    CompareRow(
                        color,
                        split.splits,
                        p
                    )
                }
                dest.emit(appended.toList())
            }
            6 -> {
                // The block is read from the state on every value, so replacing the state's lambda
                // changes how the next value is handled without rebuilding the collector.
                val block = (capturedC as MutableState<*>).value as suspend (CoroutineScope, Any?) -> Unit
                block(capturedB as CoroutineScope, value)
            }
            7 -> {
                // The value is an index into the captured list. Indexes at or past the end are
                // ignored, and an elevation row is matched but does nothing.
                val i = (value as Number).toInt()
                val list = capturedB as List<*>
                if (i < list.size) {
                    when (val item = list[i] as TrackingListItem) {
                        is ElevationItem -> {}
                        is ParticipantItem -> {
                            val fragment = capturedC as TrackingMapFragment
                            val participantId = item.data.participant.id
                            // The focused item is cleared before the participant is selected, on
                            // every tap of a participant row.
                            fragment.viewModel.selectItem(null)
                            fragment.viewModel.selectParticipant(participantId)
                        }
                    }
                }
            }
            8 -> {
                val dest = capturedC as FlowCollector<Any?>
                val predicate = capturedB as suspend (Any?) -> Boolean
                // Values the predicate accepts are forwarded downstream. The first rejected value
                // throws an AbortFlowException carrying this collector, which ends collection
                // rather than just skipping that value.
                val keep = predicate.invoke(value)
                if (keep) {
                    dest.emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }
            9 -> {
                // Both positions are compared in packed form: the mask ignores the top bit of each
                // 32-bit half before testing for the unspecified value.
                val bits = (value as MapPosition).packedValue

                val state = capturedB as PositionAnimator
                val current = (state.currentValue() as MapPosition).packedValue
                // Packed value of an unspecified position
                val stateUnspecified = current and 0x7fffffff7fffffffL == 9205357640488583168L
                val newUnspecified = bits and 0x7fffffff7fffffffL == 9205357640488583168L
                // The position snaps instead of animating when either side is unspecified or when
                // the lower 32 bits, read as a float, match. Only a change in that half launches
                // an animation in the captured scope, and emit returns without waiting for it.
                if (stateUnspecified || newUnspecified || Float
                        .fromBits((current and 0xffffffffL).toInt()) == Float
                        .fromBits((bits and 0xffffffffL).toInt())
                ) {
                    state.snapTo(MapPosition(bits))
                } else {
                    (capturedC as CoroutineScope).launch {
                        state.animateTo(MapPosition(bits))
                    }
                }
            }
            10 -> {
                val event = value as CameraSliderEvent
                val counter = capturedB as Ref.IntRef
                // The counter tracks presses that have not ended: a press adds one, a release or
                // cancel subtracts one, and other interactions leave it unchanged. Two presses and
                // one release leave 1, so the state still counts as pressed.
                if (event is RaceIdEvent) {
                    counter.element++
                } else if (event is RaceSelectedEvent || event is WrappedRaceEvent) {
                    counter.element--
                }
                val visible = counter.element > 0
                val state = capturedC as Material3State
                // The state and NodeUtils.update are touched only when the pressed flag actually
                // changes, so repeated presses while already pressed cause no update.
                if (state.isPressed != visible) {
                    state.isPressed = visible
                    NodeUtils.update(state)
                }
            }
            else -> {
                val event = value as CameraSliderEvent
                // Hover enters are kept in the list and each exit removes the enter it ends, so
                // the boolean stays true while any hover is open. Other interactions only rewrite
                // the same value.
                val pins = capturedB as ArrayList<CameraSliderEvent>
                if (event is ItemEventB) pins.add(event)
                else if (event is ItemEventE) pins.remove(event.origin)
                (capturedC as MutableState<Boolean>).value = !pins.isEmpty()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun checkTracxPlus(participant: Participant?) {
        // A null participant emits false without consulting the subscription. Otherwise exactly
        // one value is emitted per call.
        val dest = capturedB as LiveDataScope<Boolean>
        if (participant == null) {
            dest.emit(false)
            return
        }
        val viewModel = capturedC as ParticipantViewModel
        val hasSubscription = viewModel.hasActiveSubscription()
        val raceEnded = participant.race.raceState == RaceState.AFTER
        // The result is true only when all three hold: the race state is AFTER, the view model
        // reports no active subscription, and the feature is enabled. A race still running always
        // gives false.
        val requiresTracxPlus = raceEnded && !hasSubscription && Feature.TRACX_PLUS.isEnabled
        dest.emit(requiresTracxPlus)
    }

}

// The interaction an ending interaction ends (a focus's unfocus, a hover's exit, a press's release
// or cancel): the dispatcher removes it.
private val ItemEventD.origin get() = focus
private val ItemEventE.origin get() = enter
private val RaceSelectedEvent.origin get() = press
private val WrappedRaceEvent.origin get() = press

// Case 4 reads a participant's stored splits from the repository's splits DAO.
private val ParticipantRepository.livePassingDao get() = participantSplitsDao

// Case 5 compares the replay's selected participants by their stored splits, coloured as the
// replay colours them (the followed participant first).

private val SelectableParticipant.selection get() = participant
private val <T> ItemWrapper<T>.isSelected get() = selected
private val <T> ItemWrapper<T>.value get() = item

private val ReplayViewModel.participantRepository get() = participantsRepository

/** The replay's colours: each participant's by its list position, the followed participant's own. */
private class ReplayColors(val ownColor: Int, val colorsById: Map<Long, Int>)

private val ReplayViewModel.colors: ReplayColors
    get() {
        // Colours cycle through the palette by list position, so with three colours the fourth and
        // fifth participants reuse the first and second. A participant whose id appears twice
        // keeps the colour of its later position.
        val byId = participants.value.mapIndexed { index, wrapper ->
            wrapper.item.id to participantColors[index % participantColors.size]
        }.toMap()
        // If the followed participant is not in the list, its colour falls back to the first
        // palette entry.
        return ReplayColors(byId[participantId] ?: participantColors[0], byId)
    }

/**
 * The stored splits of each participant that has them, as compare rows: each split's distance is
 * its share (percentage) of the participant's race distance.
 */
private suspend fun ParticipantRepository.compareParticipantsSplits(ids: List<Long>) =
    CompareParticipantsSplitsResponse(ids.mapNotNull { id ->
        val raceDistance = participantDao.getById(id)?.raceDistance ?: 0.0
        // Participants without stored splits are dropped, and each stored entry's nested splits
        // are flattened into one list. A split at 50 percent of a 42000 distance gets distance
        // 21000, truncated by toLong.
        participantSplitsDao.getSplitsFor(id)?.let { stored ->
            CompareParticipantsSplitsItem(id, stored.splits.flatMap { it.splits }.map { split ->
                SplitX(
                    (raceDistance * split.percentage / 100).toLong(), split.pace.toDouble(), split.passing,
                    split.percentage, split.speed, split.split_name,
                )
            })
        }
    })

/** The last compared splits of each replay. */
private val compareSplitsByReplay = WeakHashMap<ReplayViewModel, List<CompareParticipantsSplitsItem>>()

/**
 * Keys are held weakly, so an entry does not keep its replay view model alive. A replay that has
 * never compared reads as an empty list.
 */
private var ReplayViewModel.compareSplits: List<CompareParticipantsSplitsItem>
    get() = compareSplitsByReplay[this].orEmpty()
    set(value) {
        compareSplitsByReplay[this] = value
    }


// Case 7 selects a participant of the tracking map's list on the map's view model (and drops the
// focused point of interest).
private val TrackingMapFragment.viewModel get() = trackingViewModel

private fun app.tracking.map.TrackingViewModel.selectItem(item: Nothing?) = focusPoi(item)

// checkTracxPlus reads the state of the participant's race.
private val nu.veldezo.event_core.data.model.Race?.raceState get() = this?.state
