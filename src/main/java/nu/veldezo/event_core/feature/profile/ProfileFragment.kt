/*
 * Runs the profile screen. It feeds each list LiveData of ProfileViewModel into its list view,
 * sends navigation events to the bottom-sheet controller, and turns toast events into short
 * toasts. When no profile is present, it places a signed-out profile fragment in the anonymous
 * container. Images from the picker and camera launchers go to the view model's profile-background
 * upload. A logout event from the view model is handed to the activity-wide MainViewModel, which
 * runs the logout in its own scope.
 */
package nu.veldezo.event_core.feature.profile

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.d0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.util5.invisibleIf
import app.util5.observeFirst
import app.util5.viewBinding
import app.click.ProfileStartNumberAction
import app.main.MainViewModel
import app.navigation.lazyFragmentValue
import di.ProfileViewModel
import app.sheet.BottomSheetController
import event.state.EventState
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentProfileBinding

class ProfileFragment : Hilt_ProfileFragment() {

    private val binding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::bind)

    internal val viewModel: ProfileViewModel by viewModels()
    internal val sharedViewModel: MainViewModel by activityViewModels()

    private val bsNavigator by lazyFragmentValue<BottomSheetController>()

    /**
     * A null Uri, such as when the user backs out of the picker, uploads nothing.
     * registerForActivityResult must be called while the fragment is being constructed, which is
     * why both launchers are property initializers.
     */
    private val pickerLauncher = registerForActivityResult(d0_2<String, Uri?>(3)) {
        it?.let { viewModel.slidesUploadProfileBackground(it) }
    }
    /**
     * The upload uses the temporary Uri that the view model returns when this callback runs, not a
     * value taken from the callback's result.
     */
    private val cameraLauncher = registerForActivityResult(d0_2<Uri, Boolean>(1)) {
        val cameraTempUri = viewModel.slidesObtainCameraTempUri()
        viewModel.slidesUploadProfileBackground(cameraTempUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tints the spinner with the current event's color.
        binding.progressBar.indeterminateTintList = EventState.eventColorStateList

        viewModel.refreshingState.observe(
            viewLifecycleOwner,
            Observer {
                binding.progressBar.invisibleIf(!it)
            }
        )

        // Each navigation event is dispatched to one action and mapped by its type. Most actions
        // open a destination through the bottom-sheet controller. The linked-service action
        // instead opens a dialog fragment.
        viewModel.navigationEventsState.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.dispatch { action ->
                    when (action) {
                        is ProfileAction.ShowProfile -> bsNavigator.navigate()

                        // Reads the start number from the latest profile value. If there is no
                        // profile or no event settings, the action receives null.
                        ProfileAction.StartConnect -> bsNavigator.navigate(ProfileStartNumberAction(viewModel.profileLiveData.value?.eventSettings?.startNumber))

                        ProfileAction.StartSettings -> bsNavigator.navigate(ProfileFragmentDirections.actionNavigationProfileToNavigationSettings())

                        ProfileAction.StartAbout -> bsNavigator.navigate(ProfileFragmentDirections.actionNavigationProfileToNavigationAbout())

                        // The dialog is shown on the child fragment manager under
                        // LinkedServiceFragment.TAG, so it belongs to this fragment.
                        ProfileAction.StartLinkedService -> LinkedServiceFragment().show(childFragmentManager, LinkedServiceFragment.TAG)
                    }
                }
            }
        )

        viewModel.toastEventsState.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.dispatch { type ->
                    val message = when (type) {
                        // This when is an expression with no else branch, so it must cover every
                        // ProfileToastType value.
                        ProfileToastType.QR_DETAILS -> R.string.action_qr_details_missing
                        ProfileToastType.PROFILE_COMPLETE -> R.string.profile_complete_message
                    }
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
        )

        // Update views

        viewModel.profileLiveData.observe(
            viewLifecycleOwner,
            Observer { profile ->
                binding.profileUserContainer.source = profile?.avatarUrl
                // Binds the whole profile, or null when signed out, as the layout's data variable.
                binding.profileUserData = profile
                // A null profile counts as signed out.
                showSignedOutProfile(profile == null)
            }
        )

        // Each of the following observers puts one LiveData's items into one list's adapterItems.
        // The lists are otherwise independent.
        viewModel.dataLiveData.observeFirst(viewLifecycleOwner) { items ->
            binding.listProfileOverview.adapterItems = items
        }

        viewModel.eventsLiveData.observeFirst(viewLifecycleOwner) { items ->
            binding.listProfileMyEvents.adapterItems = items
        }

        viewModel.logoutLiveData.observeFirst(viewLifecycleOwner) { items ->
            binding.listProfileLogout.adapterItems = items
        }

        // Log out runs the app's log out (the server told, a new device identifier).
        viewModel.logoutEvent.observe(viewLifecycleOwner) { sharedViewModel.viewModelScope.launch { sharedViewModel.logout(true) } }

        viewModel.connectLiveData.observeFirst(viewLifecycleOwner) { items ->
            binding.listProfileConnect.adapterItems = items
        }

        viewModel.settingsLiveData.observeFirst(viewLifecycleOwner) { items ->
            binding.listSettings.adapterItems = items
        }

        viewModel.activitiesLiveData.observeFirst(viewLifecycleOwner) { items ->
            binding.listProfileMyActivities.adapterItems = items
        }

        viewModel.pendingLiveData.observeFirst(viewLifecycleOwner) { items ->
            binding.listProfilePending.adapterItems = items
        }

        viewModel.linkedQrLiveData.observeFirst(viewLifecycleOwner) { items ->
            binding.listProfileLinkedQr.adapterItems = items
        }

        // This source holds a single optional item. It is wrapped in a one-element list, or
        // replaced by an empty list when null, which leaves the list with no rows.
        viewModel.connectStartNumberLiveData.observeFirst(viewLifecycleOwner) { item ->
            binding.listProfileStartNumber.adapterItems = item?.let(::listOf) ?: emptyList()
        }

        viewModel.settingsTriggerLiveData.observeFirst(viewLifecycleOwner) { items ->
            binding.listSettingTrigger.adapterItems = items
        }
    }

    /** Without a profile (signed out, or the profile deleted), the signed-out profile (log in, sign up) shows at the top, above the settings and about rows. */
    private fun showSignedOutProfile(signedOut: Boolean) {
        // An add or remove of an earlier profile value runs first, so that the one shown is known
        childFragmentManager.executePendingTransactions()
        // Finds the anonymous profile fragment already in the container, if there is one.
        val shown = childFragmentManager.findFragmentById(R.id.profile_anonymous_container)
        when {
            // Adds the signed-out fragment only when none is shown. For example, two null profiles
            // in a row add it once, because on the second emission `shown` is non-null.
            signedOut && shown == null -> childFragmentManager.beginTransaction().add(R.id.profile_anonymous_container, AnonymousProfileFragment()).commit()
            // Removes it once a profile appears. The other two combinations leave the container as
            // it is.
            !signedOut && shown != null -> childFragmentManager.beginTransaction().remove(shown).commit()
        }
    }
}
