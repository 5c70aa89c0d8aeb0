package app.profile.setup

import android.view.View
import app.event.binding.FragmentProfileSetupBinding
import app.routing.NavigationHelper
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

/**
 * Callbacks of [ProfileSetupFragment], selected by [index]: page changes, the two boolean events,
 * releasing the pager when the binding is destroyed and navigating once the profile is loaded.
 */
class ProfileSetupCallback2(
    private val fragment: ProfileSetupFragment,
    private val index: Int,
) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        when (index) {
            0 -> {
                val position = it as Int
                val adapter = fragment.binding.viewPager.adapter
                // Positions at or past itemCount are ignored. Without an adapter the count is 0,
                // so every position is ignored.
                if (position < (adapter?.itemCount ?: 0)) {
                    // Update tab bar
                    fragment.binding.pageIndicator.setSelection(position)

                    // Scroll to the page
                    fragment.binding.viewPager.setCurrentItem(position)

                    // Hidden on the first page
                    fragment.binding.backButton.visibility = if (position == 0) View.GONE else View.VISIBLE

                    // Only shown on the start number page
                    fragment.binding.actionButton.visibility =
                        if (fragment.adapter?.getFragment(position) is ProfileSetupStartNumberFragment) View.VISIBLE else View.GONE
                }
            }
            1 -> {
                // The cast only checks the type; the value itself is not read.
                it as Boolean
                N1.r(2131361949, fragment.navigator)
            }
            2 -> {
                it as Boolean
                fragment.sharedViewModel.scheduleBackup()

                // Index 4 reaches the else branch, so the loaded profile decides where to
                // navigate.
                fragment.viewModel.loadEventSettings(ProfileSetupCallback2(fragment, 4))
            }
            3 -> {
                // The binding is being destroyed: detach the pager
                val binding = it as FragmentProfileSetupBinding
                val pager = binding.viewPager
                // Both steps drop the pager's references to the fragment's callback and adapter
                // while the binding is torn down.
                pager.unregisterOnPageChangeCallback(fragment.pageChangeCallback)
                pager.setAdapter(null)
            }
            else -> {
                val profile = it as Profile
                when (profile.eventSettings?.role) {
                    // A missing participant id is passed as -1L. A null eventSettings or role goes
                    // to role selection.
                    ProfileRole.PARTICIPANT -> NavigationHelper.navigate(
                        fragment.navigator,
                        ParticipantDirections(profile.isPrivate, profile.participant?.id ?: -1L)
                    )
                    else -> N1.r(R.id.role_selection, fragment.navigator)
                }
            }
        }
        // Every branch returns Unit, so callers get no result.
        return Unit
    }
}
