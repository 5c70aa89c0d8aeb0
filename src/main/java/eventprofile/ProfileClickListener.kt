package eventprofile

import android.view.View
import nu.veldezo.event_core.feature.profile.EventProfileFragment

/**
 * The event profile's state button. Kinds 2 (no start number yet) and 3 (a start number without a
 * race) connect a start number; kinds 1 (volunteer) and 4 (supporter) open the profile settings.
 */
class ProfileClickListener(private val fragment: EventProfileFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2, 3 -> fragment.viewModel.onConnectStartNumberClick()
            else -> fragment.viewModel.onSettingsClick()
        }
    }
}
