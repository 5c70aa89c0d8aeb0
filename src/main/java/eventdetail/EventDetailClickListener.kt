package eventdetail

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.helpers.AppHelpers
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event

/**
 * The event sheet's buttons: kind 0 opens the website, 4 the registration page, and 1 to 3 (the
 * results buttons) open the event itself.
 */
class EventDetailClickListener(private val fragment: Fragment, private val event: Event, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> event.websiteUrl?.let { AppHelpers.openUrl(fragment.requireContext(), it) }
            4 -> event.registrationUrl?.let { AppHelpers.openUrl(fragment.requireContext(), it) }
            else -> fragment.findNavController().navigate(R.id.information_fragment, bundleOf("event_id" to event.id))
        }
    }
}
