/*
 * Opens the live tracking screen for a participant, passing the participant's id and race id as
 * arguments.
 */
package participantdetail

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant

/** The participant screen's profile button (kind 1): the participant on the live tracking map. */
class ParticipantClickListener(private val fragment: Fragment, private val participant: Participant, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // A participant without a race sends raceId 0L.
        fragment.findNavController().navigate(
            R.id.live_tracking_fragment,
            bundleOf("participantId" to participant.id, "raceId" to (participant.race?.id ?: 0L)),
        )
    }
}
