package app.race

import android.content.Context
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import app.prefs.AppPreferences
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.UnitDistance

/**
 * A participant's progress through the race at [time] (now when null): the distance covered, as a
 * share of the race distance, and the label shown beside it.
 */
class ProgressPacer(val participant: Participant, val time: ZonedDateTime?) {

    val participantId: Long get() = participant.id

    /**
     * Metres covered: the whole race once finished, nothing before the start, otherwise the last
     * timing point plus what the participant's speed (km/h) covered since, kept below the finish.
     */
    fun distance(): Double {
        val total = participant.raceDistance
        return when (participant.state.raceState) {
            RaceState.AFTER -> if (participant.finishTime != null) total else participant.lastPassing?.distanceFromStart ?: 0.0
            RaceState.BEFORE -> 0.0
            RaceState.DURING -> {
                val passing = participant.lastPassing
                val from = passing?.passingTime ?: participant.rankingStart ?: participant.start
                val covered = passing?.distanceFromStart ?: 0.0
                if (participant.state == ParticipantState.PAUSED) return covered
                val seconds = Duration.between(from, time ?: ZonedDateTime.now()).seconds.coerceAtLeast(0)
                (covered + participant.speed / 3.6 * seconds).coerceAtMost(total * 0.99)
            }
        }
    }

    /** The share of the race distance covered, 0 to 100. */
    fun percentage(): Float {
        val total = participant.raceDistance
        if (total <= 0.0) return if (participant.state.raceState == RaceState.AFTER) 100f else 0f
        return (distance() / total * 100).toFloat().coerceIn(0f, 100f)
    }

    fun progress(): Int = percentage().roundToInt()

    /**
     * The finish time (time since the start) once finished, the start time before the start, and
     * the distance covered in the given unit (kilometres when null) during the race.
     */
    fun format(context: Context, unit: UnitDistance?): String {
        val finish = participant.finishTime
        return when {
            finish != null -> participant.duration(finish)
            participant.state.raceState == RaceState.BEFORE -> participant.start.format(DateTimeFormatter.ofPattern("HH:mm"))
            else -> {
                val metres = distance()
                if (unit == UnitDistance.MILES) String.format("%.1f mi", metres / 1609.344) else String.format("%.1f km", metres / 1000)
            }
        }
    }

    fun formatLabel(context: Context, unit: UnitDistance?): String = format(context, unit)

    /**
     * The distance covered as the detail's first figure, in the distance unit of the settings:
     * [distance] metres when given (the timing point the participant is awaited at), else [distance()].
     */
    fun formatPrimary(context: Context, distance: Double?): String {
        val metres = distance ?: distance()
        return if (AppPreferences.getDistanceUnit() == UnitDistance.MILES) String.format("%.1f mi", metres / 1609.344) else String.format("%.1f km", metres / 1000)
    }

    /** The time on the course: since the (ranking) start until the finish, the pause or [time] (now). */
    fun formatSecondary(): String = participant.duration(participant.finishTime ?: participant.pausedAt ?: time ?: ZonedDateTime.now())

    fun label(context: Context, unit: UnitDistance?): String = format(context, unit)

    /** The share of the race covered in words, e.g. "42% of 21.1 km"; for a race without a distance, the share alone. */
    fun description(context: Context): String {
        val total = participant.raceDistance
        return if (total > 0.0) String.format("%d%% of %.1f km", progress(), total / 1000) else "${progress()}%"
    }
}

/** The time since the participant's (ranking) start at [until], as h:mm:ss. */
fun Participant.duration(until: ZonedDateTime): String {
    val seconds = Duration.between(rankingStart ?: start, until).seconds.coerceAtLeast(0)
    return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}

/** A paused participant's progress is read at the pause; otherwise it runs on. */
val Participant.primaryTime: ZonedDateTime?
    get() = pausedAt

val Participant.fallbackTime: ZonedDateTime
    get() = ZonedDateTime.now()

/** What a participant's row shows before the start: the start time, e.g. "Start 09:30". */
val Participant.startText: String?
    get() = "Start " + (rankingStart ?: start).format(DateTimeFormatter.ofPattern("HH:mm"))

fun Participant.nameText(): String = fullName()

/** The participant's state in words. */
fun Participant.statusText(): String = when (state) {
    ParticipantState.BEFORE -> "Not started"
    ParticipantState.DURING, ParticipantState.RESUMED -> "Running"
    ParticipantState.PAUSED -> "Paused"
    ParticipantState.AFTER, ParticipantState.FINISHED -> "Finished"
    ParticipantState.DID_NOT_FINISH -> "Did not finish"
    ParticipantState.DISQUALIFIED -> "Disqualified"
    ParticipantState.DID_NOT_START -> "Did not start"
}
