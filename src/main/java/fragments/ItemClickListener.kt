package fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.helpers.AppHelpers
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SocialLink

/**
 * A row's click. Kind 4 opens a social link, 5 the contact's website, and any other kind the
 * live tracking of the profile's own participant in its race.
 */
class ItemClickListener(private val kind: Int, private val fragment: Fragment, private val item: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> AppHelpers.openUrl(fragment.requireContext(), (item as SocialLink).url)
            5 -> (item as ContactInfo).website?.let { AppHelpers.openUrl(fragment.requireContext(), it) }
            else -> {
                val participant = (item as Profile).participant ?: return
                fragment.findNavController().navigate(
                    R.id.live_tracking_fragment,
                    android.os.Bundle().apply {
                        putLong("participantId", participant.id)
                        putLong("raceId", participant.race?.id ?: 0L)
                    },
                )
            }
        }
    }
}
