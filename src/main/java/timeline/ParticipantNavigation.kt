package timeline

import androidx.navigation.NavDirections
import nu.veldezo.event_core.data.model.Participant
import ranking.ParticipantDetailDirections

/** The way to the participant's detail sheet. */
fun Participant.navAction(): NavDirections = ParticipantDetailDirections(id)
