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
