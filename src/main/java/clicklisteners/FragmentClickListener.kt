package clicklisteners

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupLiveTrackingFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment

/**
 * A setup page's main button. Kind 21 (live tracking) goes to the next step; kind 22
 * (notifications) goes on once the page is the summary, and otherwise opens the app's notification
 * settings so the channels can be allowed.
 */
class FragmentClickListener(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            21 -> (fragment as ProfileSetupLiveTrackingFragment).viewModel.nextStep()
            else -> {
                val page = fragment as ProfileSetupNotificationsFragment
                if (page.enabledSummary) {
                    page.activityViewModel.nextStep()
                } else {
                    val context = page.requireContext()
                    context.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName),
                    )
                }
            }
        }
    }
}
