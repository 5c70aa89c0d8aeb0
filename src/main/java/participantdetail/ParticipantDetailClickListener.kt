package participantdetail

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.veldezo.util.ProfileDirections
import nu.veldezo.event_core.data.model.Participant

/** A click on a participant's row (kind 0) opens that participant's detail on the event's tab. */
class ParticipantDetailClickListener(
    private val fragment: Fragment,
    private val participant: Participant,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        NavHostFragment.findNavController(fragment)
            .navigate(ProfileDirections.toParticipantDetail(4, participant.id, participant.eventId))
    }
}
