package ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import app.race.ProgressPacer
import app.race.duration
import java.time.format.DateTimeFormatter
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingStatus
import nu.veldezo.event_core.data.model.TimingType

/* The texts of the ranking screens: a participant's row, a ranking's labels and a race's title. */

/** Start number and race, e.g. "#12 · Marathon". */
fun Participant.description(): String =
    listOfNotNull(startNumber?.let { "#$it" }, race?.name).joinToString(" · ")

/** The start time before the participant started, e.g. "Start 09:30". */
val Participant.statusLabel: String?
    get() = "Start " + (rankingStart ?: start).format(DateTimeFormatter.ofPattern("HH:mm"))

/** The finish time once finished, otherwise the distance covered. */
fun Participant.resultLabel(): String =
    finishTime?.let { duration(it) } ?: String.format("%.1f km", ProgressPacer(this, null).distance() / 1000)

/** The overall and gender positions, e.g. "3rd overall · 1st female"; empty without positions. */
fun Participant.secondaryLabel(): String =
    listOfNotNull(
        (position ?: positions.overall)?.let { "${ordinal(it)} overall" },
        positions.gender?.let { p -> gender?.let { "${ordinal(p)} ${it.name.lowercase()}" } },
    ).joinToString(" · ")

/** The participant's place in the ranking. */
val Participant.position: Int?
    get() = currentPosition

/** Whether the participant can be followed on the live map. */
fun Participant.hasTrack(): Boolean = gpsEnabled == true || race?.hasGpsTimelines == true

/** The race state of the participant's own race, or of the participant when the race is absent. */
val Participant.raceState: RaceState
    get() = race?.state ?: state.raceState

/** Opens the participant's detail sheet. */
fun Participant.detailDirections(): NavDirections = ParticipantDetailDirections(id)

/** The race's title is its name. */
val Race.title: String
    get() = name

/** A ranking is labelled by the time it orders by and by whether it is official. */
val Ranking.type: TimingType
    get() = timingType

val Ranking.subtype: RankingStatus
    get() = status

val TimingType.textRes: Int
    get() = when (this) {
        TimingType.CHIPTIME -> R.string.ranking_timing_chiptime
        TimingType.RACETIME -> R.string.ranking_timing_racetime
        TimingType.GUNTIME -> R.string.ranking_timing_guntime
    }

val RankingStatus.textRes: Int
    get() = when (this) {
        RankingStatus.OFFICIAL -> R.string.ranking_status_official
        RankingStatus.UNOFFICIAL -> R.string.ranking_status_unofficial
    }

private fun ordinal(n: Int): String = n.toString() + when {
    n % 100 in 11..13 -> "th"
    n % 10 == 1 -> "st"
    n % 10 == 2 -> "nd"
    n % 10 == 3 -> "rd"
    else -> "th"
}

/** The global action to a participant's detail sheet, with its participantId argument. */
data class ParticipantDetailDirections(val participantId: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_participantDetailBottomSheetFragment

    override val arguments: Bundle
        get() = Bundle().apply { putLong("participantId", participantId) }
}
