/*
 * Walks the user through profile setup in a ViewPager2 that cannot be swiped. The pager's position
 * follows the step in ProfileSetupViewModel, which is scoped to the profile-setup navigation graph
 * so its page fragments share it. Back presses are swallowed while the fragment is alive. A
 * pin-code result makes the view model save the pin code. The next button either moves on or
 * finishes, depending on the page, and the skip button marks the initial setup as no longer
 * showing. A finish event from the view model closes the setup through the navigator.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.c_2
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import app.util5.invisibleIf
import app.util5.observeWithSource
import app.util5.viewBinding
import app.main.MainViewModel
import app.lifecycle.observers.ObserverDispatcher
import app.navigation.lazyFragmentValue
import app.profile.setup.ProfileSetupPagerAdapter
import app.profile.setup.ProfileSetupViewModel4 as ProfileSetupViewModel
import event.state.EventState
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentProfileSetupBinding
import x2.N_2

class ProfileSetupFragment : Hilt_ProfileSetupFragment() {

    /**
     * Detaches the pager's adapter when the view is destroyed, so the adapter is not left attached
     * to a destroyed view.
     */
    val binding: FragmentProfileSetupBinding by viewBinding(
        viewBindingFactory = FragmentProfileSetupBinding::bind,
        onDestroyView = { it.viewPager.adapter = null }
    )

    /**
     * Scoped to the navigation_profile_setup graph, so this fragment and its pages get the same
     * instance.
     */
    internal val viewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.navigation_profile_setup)
    private val sharedViewModel: MainViewModel by activityViewModels()

    private val navigator by lazyFragmentValue<ProfileSetupNavigator>()

    /**
     * While this is null, the indicator's count is 0 and the next button treats every step as the
     * last.
     */
    internal var adapter: ProfileSetupPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, ProfileSetupBackPressedCallback(true))

        // Handle result when pin code is set

        c_2.A(this, "request_pincode_set") { _, _ ->
            viewModel.savePincode()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        N_2.m(binding.root) { _, insets -> insets }

        // Setup view pager

        binding.viewPager.run {
            // With swiping off, the page changes only when the step observer sets currentItem.
            isUserInputEnabled = false
            // Keeps up to three pages on each side alive, so pages moved off screen keep their
            // views.
            offscreenPageLimit = 3

            // When the pager settles on a page, that position is reported back as the step.
            registerOnPageChangeCallback(pageChangeCallback)
        }

        binding.viewPagerIndicator.apply {
            selectedColor = EventState.eventColor
            unselectedColor = requireContext().getColor(R.color.background_secondary)
        }

        // Allow user to skip setup

        // On the last page the button finishes the setup.
        binding.buttonNext.setOnClickListener { viewModel.onNextClicked((viewModel.step.value ?: 0) >= (adapter?.itemCount ?: 0) - 1) }
        binding.buttonSkip.setOnClickListener {
            // Don't show again

            viewModel.isShowingInitialSetup = false

            // Navigate out

            navigator.close(true)
        }

        // Observe data

        sharedViewModel.profileState.observeWithSource(viewLifecycleOwner) { profileState ->
            binding.buttonSkip.invisibleIf(profileState == null)
        }
        sharedViewModel.profileState.observe(viewLifecycleOwner, ObserverDispatcher(18, this))

        // Update views

        viewModel.step.observe(
            viewLifecycleOwner,
            Observer { step ->
                val currentStep = step ?: 0
                // The step counts as last on the adapter's last page. With no adapter the count is
                // 0, so every step counts as last.
                val isLastPage = currentStep >= (binding.viewPager.adapter?.itemCount ?: 0) - 1

                binding.viewPagerIndicator.count = adapter?.itemCount ?: 0
                binding.viewPager.currentItem = currentStep
                // For example, with four pages, step 3 gives 3 >= 3, so the button reads Finish.
                // Step 2 gives 2 >= 3, which is false, so it reads Next.
                binding.buttonNext.text =
                    if (isLastPage) {
                        getString(R.string.action_finish)
                    } else {
                        getString(R.string.action_next)
                    }
            }
        )

        // Each update is destructured, and its first component becomes the new step.
        viewModel.updates.observe(viewLifecycleOwner, Observer { (step) -> viewModel.setStep(step) })

        // Closes with no argument, while skipping calls close(true).
        viewModel.finishes.observe(viewLifecycleOwner, Observer { navigator.close() })
    }

    /**
     * Created enabled in onCreate, so every back press during setup reaches the empty handler
     * below.
     */
    class ProfileSetupBackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {

        override fun handleOnBackPressed() {
            // Back navigation is blocked during the setup
        }
    }

    private val pageChangeCallback = object : OnPageChangeCallback() {

        // Keeps the view model's step in line with the page the pager settled on.
        override fun onPageSelected(position: Int) = viewModel.setStep(position)
    }
}
