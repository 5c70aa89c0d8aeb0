package app.profile.setup

import androidx.datastore.preferences.protobuf.y0_2
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

class ImageFragmentLambda(
    private val fragment: ProfileSetupImageFragment,
    private val kind: Int,
) : () -> Any, Observer<Any?> {
    override fun invoke(): Any =
        when (kind) {
            0 -> y0_2.q(fragment).getBackStackEntry(R.id.profile_setup_nav_graph)
            else -> fragment
        }

    /**
     * As the picture step's observer: 0 gets the profile and greets it by name in the description,
     * 1 gets the picture and marks the next button with a tick once there is one.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val profile = value as Profile? ?: return
                if (!fragment.viewModel.profileImage.value.isNullOrEmpty()) {
                    fragment.binding.msgDescription.text =
                        fragment.getString(R.string.profile_image_description_default, profile.firstName)
                }
            }
            else -> {
                val picture = value as String?
                if (picture.isNullOrEmpty()) fragment.binding.btnNext.setIcon(null)
                else fragment.binding.btnNext.setIconResource(2131231468)
            }
        }
    }
}
