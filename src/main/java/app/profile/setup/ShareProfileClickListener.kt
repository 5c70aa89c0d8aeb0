/*
 * Handles clicks on the share-profile setup screen, choosing what to do by the action number fixed
 * at construction. Action 0 shares the participant's link when a participating profile is loaded.
 * Any other action passes a fixed id and the fragment's nav args to N1.r.
 */
package app.profile.setup

import android.view.View
import app.list.model.ShareContent
import app.ui.helpers.AppHelpers
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileFragment

class ShareProfileClickListener(val fragment: ProfileSetupShareProfileFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Without a loaded profile, the click does nothing.
                val shareProfile = fragment.shareProfileViewModel.value.profile.d() ?: return

                // Share the participant's profile
                if (shareProfile.isParticipating()) {
                    // A participating profile without a participant object also shares nothing.
                    shareProfile.participant?.let {
                        val shareContent = ShareContent(2, it.id)
                        AppHelpers.shareEventLink(fragment.requireActivity(), shareContent)
                    }
                }
            }

            else -> N1.r(2131361878, fragment.navArgs.value)
        }
    }
}
