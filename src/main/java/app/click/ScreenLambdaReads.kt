package app.click

import android.content.Context
import androidx.compose.ui.graphics.Color
import app.races.ui.formatInfo
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStats
import runtime.color
import runtime.packed

// The reads the screens' content lambdas make, under the names they make them by.

/** The packed colour [value] with its alpha replaced by [alpha] (Color.copy(alpha = ...)); [mask] marks the other components as kept. */
internal fun Color.Companion.copyWithAlpha(value: Long, alpha: Float, mask: Int): Long = value.color().copy(alpha = alpha).packed()

/** The race's name line: its distance as text. */
internal fun Race.displayName(context: Context): String = formatInfo(context)

/** The race's participant counts; the same as [Race.statistics]. */
internal val Race.stats: RaceStats
    get() = statistics

/** All participants of the race; the same as [RaceStats.total]. */
internal val RaceStats.participantCount: Int?
    get() = total

/** The participants who finished; the same as [RaceStats.finished]. */
internal val RaceStats.finisherCount: Int?
    get() = finished

/** The participant linked to the signed-in user's profile. */
internal val nu.veldezo.event_core.data.model.Participant.isOwnParticipant: Boolean
    get() = isLinkedParticipant

/** Seconds since the participant's start (their ranking start when set), up to their finish or now. */
internal val nu.veldezo.event_core.data.model.Participant.elapsedSeconds: Long
    get() = java.time.Duration.between(rankingStart ?: start, finishTime ?: java.time.ZonedDateTime.now()).seconds.coerceAtLeast(0)

/** What changes when new live timing arrives for the participant: their last passing and their state. */
internal fun nu.veldezo.event_core.data.model.Participant.liveTrackingKey(): String =
    "${lastPassing?.passingTime}|$state"

/** The live-timing value the row is drawn from now (LiveData.value). */
internal fun <T> androidx.lifecycle.LiveData<T>.currentValue(): T? = value

// The comparison screens, as their content lambdas reach them: the navigation arguments and the
// activity's shared comparison, both read when first used (as the screens' delegates read them).

internal val nu.veldezo.event_core.feature.plus.compare.tracx.CompareToTracxFragment.args: Lazy<app.tracxargs.CompareToTracxFragmentArgs>
    get() = lazy { app.tracxargs.CompareToTracxFragmentArgs.fromBundle(requireArguments()) }

internal val nu.veldezo.event_core.feature.plus.compare.event.CompareToEventFragment.args: Lazy<app.eventargs.CompareToEventFragmentArgs>
    get() = lazy { app.eventargs.CompareToEventFragmentArgs.fromBundle(requireArguments()) }

internal val nu.veldezo.event_core.feature.plus.compare.category.CompareToCategoryFragment.args: Lazy<app.compare2.CompareToCategoryFragmentArgs>
    get() = lazy { app.compare2.CompareToCategoryFragmentArgs.fromBundle(requireArguments()) }

/** The participant the category comparison is made for. */
internal val app.compare2.CompareToCategoryFragmentArgs.participantId: Long
    get() = selectedParticipantId

internal val androidx.fragment.app.Fragment.compareViewModel: Lazy<compare.CompareSharedViewModel>
    get() = lazy { androidx.lifecycle.ViewModelProvider(requireActivity())[compare.CompareSharedViewModel::class.java] }

/** The compare-with screen's view model, as the screen creates it. */
internal val nu.veldezo.event_core.feature.plus.compare.add_participants.CompareWithFragment.viewModel: Lazy<Any>
    get() = viewModelLazy

/**
 * The colours of a comparison: [selectedColor] for the participant the comparison is made for and
 * one colour per picked runner by participant id.
 */
internal class CompareColors(val selectedColor: Int, val colorById: Map<Long, Int>)

/** The first marker colour goes to the followed participant, the next ones to the runners in the order they were picked. */
internal val compare.CompareSharedViewModel.colors: CompareColors
    get() {
        val palette = app.util.ParticipantColors()
        return CompareColors(palette[0], selectedRunners.withIndex().associate { (index, id) -> id to palette[(index + 1) % palette.size] })
    }

// The map screens' controls state, under the names the content lambdas read.

internal val app.routemap.RouteMapViewModel.mapViewMode get() = mapViewModeFlow

/** The map features switched on (traffic, wind, muted map). */
internal val nu.veldezo.event_core.feature.tracking.TrackingMapFragment.pois: Set<*>
    get() = listeners

/** Whether the map shows the race's trail (its route); the trail map has no traffic layer to switch. */
internal val nu.veldezo.event_core.feature.tracking.TrackingMapFragment.trail: Boolean
    get() = trackingViewModel.routeShown

/** The route the tracking map shows: NoRoute or a loaded route. */
internal val app.tracking.map.TrackingViewModel.trackingState
    get() = routeState

/** The route map's features switched on from its controls. */
internal val nu.veldezo.event_core.feature.route.RouteMapFragment.pois: Set<*>
    get() = mapFeatures
