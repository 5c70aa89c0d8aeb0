/*
 * Builds the signed-out profile screen from a view binding. It pads the root below the status bar
 * and records a signed-out profile view. It wires login, sign-up and info buttons and fills a tour
 * pager whose page indicator follows the selected page. Sign-up starts RegisterActivity through a
 * result launcher registered while the fragment is constructed, as registerForActivityResult
 * requires. A successful result makes the activity-scoped MainViewModel refresh its data.
 */
package nu.veldezo.event_core.feature.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.main.MainViewModel
import colors.pressedColorStateList
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentProfileAnonymousBinding
import event.state.EventState
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.profile.tour.TourItem
import di.ProfileViewModel
import nu.veldezo.sportid.register.RegisterActivity
import touradapter.TourAdapter
import app.util5.viewBinding as createViewBinding

@AndroidEntryPoint
class AnonymousProfileFragment : Hilt_AnonymousProfileFragment() {
    internal val binding by createViewBinding(FragmentProfileAnonymousBinding::bind) {}
    private val viewModel by viewModels<ProfileViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    /** Signed up (RegisterActivity signs the new account in), the account's profile is loaded, as after a sign-in. */
    private val signUpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) mainViewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Add insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.root.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            // The insets are returned unconsumed, so child views still receive them after the root
            // takes the status-bar height as top padding.
            insets
        }

        viewModel.trackProfileView(isSignedIn = false)

        binding.btnLogin.setOnClickListener {
            // Navigation uses the grandparent fragment's controller, so this fragment must sit two
            // fragment levels deep, or requireParentFragment throws IllegalStateException.
            requireParentFragment().requireParentFragment().findNavController()
                .navigate(R.id.login_fragment)
        }

        binding.btnProfileLoggedOutSignUp.apply {
            setTextColor(EventState.getEventColor().pressedColorStateList())
            setOnClickListener {
                signUpLauncher.launch(Intent(requireContext(), RegisterActivity::class.java))
            }
        }

        binding.infoIcon.setOnClickListener {
            ProfileInfoSheetFragment().show(childFragmentManager, "")
        }

        // Setup tour view pager
        with(binding.tourViewPager) {
            adapter = TourAdapter().also {
                // Every TourItem constant becomes one page, in declaration order.
                it.submitItems(TourItem.values().toList())
            }
            registerOnPageChangeCallback(pageChangeCallback)
        }

        with(binding.tourViewPagerIndicator) {
            setSelectedColor(EventState.getEventColor())
            setUnselectedColor(requireContext().getColor(R.color.divider))
            // The dot count matches the page count, which is the number of TourItem values; it
            // falls back to 0 only when the pager has no adapter.
            count = binding.tourViewPager.adapter?.itemCount ?: 0
        }
    }

    /**
     * This is a property initialised when the fragment is constructed, so it already exists when
     * onViewCreated registers it, even though it is declared further down.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Moves the indicator dot to the newly selected page, so swiping to page 2
                // highlights dot 2.
                binding.tourViewPagerIndicator.selection = position
            }
        }
}
