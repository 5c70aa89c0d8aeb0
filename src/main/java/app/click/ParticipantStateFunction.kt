/*
 * Implements small callbacks bound to one participant and chosen by kind: building a stats and
 * race state pair, toggling passing visibility, matching participants or groups by id, and binding
 * a profile state button.
 */
package app.click

import android.view.View
import android.widget.TextView
import app.list.model.Group2
import app.list.model.MellaRelStatsCache
import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

class ParticipantStateFunction(
    private val participant: Participant?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(
        p1: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                val stats = (p1 as MellaRelStatsCache?)?.items ?: emptyList()
                // A missing participant or state is treated as before the race.
                val raceState = participant?.state?.raceState ?: RaceState.BEFORE
                Pair(stats, raceState)
            }
            1 -> {
                (p1 as TextView).visibility =
                    if (participant!!.hidePassings) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                Unit
            }
            2 -> {
                val other = p1 as Participant
                // Kinds 2 and 3 apply the same id test, and with no bound participant nothing
                // matches.
                participant != null && other.id == participant.id
            }
            3 -> {
                val other = p1 as Participant
                participant != null && other.id == participant.id
            }
            4 -> {
                (p1 as Group2).participantId == participant!!.id
            }
            else -> {
                val button = p1 as EventProfileStateButton
                button.setProfileState(participant)
                // Loading is cleared only after the state is applied, so the button leaves its
                // loading state showing the new profile state.
                button.setLoading(false)
                Unit
            }
        }
}
