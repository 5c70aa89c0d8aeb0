/*
 * Shows the notifications step of the profile setup. On each resume it reads whether the general
 * and live tracking notification channels are enabled and posts that to the parent-scoped state
 * view model, whose notification items are then shown through a data handler. The grant button's
 * label depends on a value computed once. The companion styles one switch row from a binding, a
 * title string and two flags, so rows look the same wherever they are built.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.camera.core.impl.utils.executor.g_2
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import viewbinding.ViewBindingCallback
import channels.isChannelEnabled
import clicklisteners.FragmentClickListener
import colors.ColorAlphaUtils
import app.util5.viewBinding
import handlers.FragmentDataHandler
import insetlisteners.FragmentInsetsListener
import nu.veldezo.event_core.databinding.NotificationSwitchBinding
import notifications.NotificationManagerHelper
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentProfileSetupNotificationsBinding
import app.profile.setup.NotificationsFragmentLambda
import app.profile.setup.ProfileSetupViewModel4 as ProfileSetupSharedViewModel
import app.profile.setup.ProfileSetupStateViewModel
import event.state.EventState

class ProfileSetupNotificationsFragment : Hilt_ProfileSetupNotificationsFragment() {

    val binding: FragmentProfileSetupNotificationsBinding by viewBinding(FragmentProfileSetupNotificationsBinding::bind, ViewBindingCallback(19))
    /**
     * Owned by the parent fragment, so the posted permission map is shared with the other pages
     * under that parent.
     */
    val viewModel: ProfileSetupStateViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val activityViewModel: ProfileSetupSharedViewModel by hiltNavGraphViewModels(R.id.profile_setup_graph)

    /**
     * Evaluated once on first read, so the button label set from it stays the same for this
     * fragment instance, even if the view is recreated.
     */
    val enabledSummary: Boolean by lazy { NotificationsFragmentLambda(this, 2)() as Boolean }

    override fun onResume() {
        super.onResume()

        // Read on every resume, so a change made in the system settings while away shows up when
        // the user returns.
        val manager = NotificationManagerHelper(requireContext())
        val isPushGranted = isChannelEnabled(manager, "general")
        val isTrackingGranted = isChannelEnabled(manager, "live_tracking")

        // postValue hands the map to the main thread later, so observers see it after this method
        // returns; the keys are the same channel ids that were checked.
        viewModel.notificationPermissions.postValue(
            mapOf(
                "general" to isPushGranted,
                "live_tracking" to isTrackingGranted,
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, FragmentInsetsListener(13, this))

        val description = getString(R.string.profile_setup_notifications_description)
        binding.tvNotificationsDescription.text = String.format(description)

        binding.btnGrantNotifications.run {
            setText(
                if (enabledSummary) {
                    R.string.general_continue
                } else {
                    R.string.profile_setup_btn_grant_location
                }
            )
            setOnClickListener(FragmentClickListener(22, this@ProfileSetupNotificationsFragment))
        }

        viewModel.notificationItems.observe(viewLifecycleOwner, Observer(FragmentDataHandler(19, this)))
    }

    companion object {
        /** The hubs' name for [bindNotificationItem]. */
        @JvmStatic
        fun bindSwitchRow(binding: NotificationSwitchBinding, title: Int, showDescription: Boolean, notificationsGranted: Boolean) =
            bindNotificationItem(binding, title, showDescription, notificationsGranted)

        // Styles one notification switch row; rows that are not granted are dimmed and disabled.
        @JvmStatic
        fun bindNotificationItem(
            binding: NotificationSwitchBinding,
            title: Int,
            showDescription: Boolean,
            notificationsGranted: Boolean,
        ) {
            binding.run {
                ivNotificationIcon.imageTintList = EventState.primaryColorStateList()

                // ColorStateList takes the first matching state set, so index 0 of each color
                // array applies to a checked switch and index 1 to an unchecked one.
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked),
                )

                val thumbTintList = intArrayOf(
                    EventState.primaryColor(),
                    g_2.n(R.attr.colorOnBackground, root),
                )

                swEnabled.thumbTintList = ColorStateList(states, thumbTintList)

                // The checked track uses the primary color with alpha 130 of 255, about half
                // opacity.
                val trackTintList = intArrayOf(
                    ColorAlphaUtils.withAlpha(EventState.primaryColor(), 130),
                    root.context.getColor(R.color.white_20),
                )

                swEnabled.trackTintList = ColorStateList(states, trackTintList)

                ivNotificationIcon.setImageResource(2131231459)
                summary.setText(title)
                swEnabled.run {
                    // Checked and enabled follow the same flag: a granted row is on and can be
                    // touched, while a row not granted is off and cannot be touched.
                    this.isChecked = notificationsGranted
                    this.isEnabled = notificationsGranted
                }
                // GONE rather than INVISIBLE, so a hidden description takes no space.
                description.visibility = if (showDescription) View.VISIBLE else View.GONE

                // Rows not granted are drawn at 30% opacity; the description keeps its own alpha.
                val alpha = if (notificationsGranted) 1.0f else 0.3f

                ivNotificationIcon.alpha = alpha
                summary.alpha = alpha
                swEnabled.alpha = alpha
            }
        }
    }
}
