package eventprofile

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Profile

/**
 * A live tracking button of the event profile: kind 0 opens the map on the profile's participant,
 * kind 1 the map of the event.
 */
class ProfileFeatureListener(private val profile: Profile, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val participant = profile.participant
        if (kind == 0 && participant != null) {
            view.findNavController().navigate(
                R.id.live_tracking_fragment,
                bundleOf("participantId" to participant.id, "raceId" to (participant.race?.id ?: 0L)),
            )
        } else {
            view.findNavController().navigate(R.id.action_open_event_tab)
        }
    }
}
