/*
 * Lets the user enter a PIN on an on-screen number pad, or fill it from a scanned QR code, and
 * looks up a participant with it. Pad presses go to PinCodeViewModel, and each pinDigits event is
 * sent back to lookUpParticipant. A participantLookup update then navigates up. The view model's
 * scanQr, pinError and pinMessage outputs open the scanner, play an animation on the digit grid
 * and show toasts.
 */
package nu.veldezo.event_core.feature.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import extensions.fragmentValueLazy
import followpincode.FollowPinCodeArgs
import followpincode.PinCodeViewModel
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentFollowPinCodeBinding
import event.state.EventState
import app.util5.observeEvent
import app.util5.viewBinding

/**
 * Fragment with a manual PIN code input that can also be filled in from a scanned QR code.
 */
@AndroidEntryPoint
class FollowPinCodeFragment : Hilt_FollowPinCodeFragment() {

    /** The screen's navigation, as the result listeners reach it. */
    val navController: androidx.navigation.NavController get() = findNavController()

    /**
     * The block stops any animation running on the progress view.
     */
    val binding by viewBinding(FragmentFollowPinCodeBinding::bind) {
        it.progress.clearAnimation()
    }

    private val viewModel: PinCodeViewModel by viewModels()

    /** The screen's view model, for the key listeners. */
    fun viewModel(): PinCodeViewModel = viewModel

    /**
     * Assigned in onViewCreated and read only by the pin error observer, which is registered
     * afterwards.
     */
    private lateinit var loadingAnimation: Animation
    private val fragmentValue by fragmentValueLazy()
    private val args: FollowPinCodeArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so that a result the scanner screen posts under this key is
        // delivered once this fragment is started again; the whole bundle goes to the view model.
        setFragmentResultListener("request_scanned_qr") { _, result -> viewModel.onQrCodeScanned(result) }

        // The navigation argument is handed to the view model before any view exists or any lookup
        // starts.
        val checkInId = args.participantId
        viewModel.participantId.set(checkInId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.frame) { frame, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Both the top and bottom bar insets pad the frame, and the insets are passed on
            // unconsumed.
            frame.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        loadingAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_loading)
        binding.progress.indeterminateTintList = EventState.eventColorStateList
        binding.actionButton.setOnClickListener { viewModel.scanQrCode() }

        // Number pad actions
        binding.actionBar.run {
            cancelButton.setOnClickListener { findNavController().navigateUp() }
            // Each digit button below must exist in digitGrid with a tag from digit0 to digit9, or
            // the null lookup fails at setOnClickListener. A press passes the button's displayed
            // text, not its tag.
            removeButton.setOnClickListener { viewModel.removeDigit() }

            // Digit buttons are looked up by their "digit<n>" tag
            (9 downTo 0).map { digit ->
                digitGrid.findViewWithTag<TextView>("digit$digit")
            }.forEach { button ->
                button.setOnClickListener { viewModel.addDigit(button.text.toString()) }
            }
        }

        // Loading indicator
        viewModel.loading.observe(viewLifecycleOwner) { binding.progress.isVisible = it }

        // Participant result
        viewModel.participantLookup.observe(viewLifecycleOwner) { findNavController().navigateUp() }

        // User input
        viewModel.pinDigits.observeEvent(viewLifecycleOwner) { viewModel.lookUpParticipant(it) }

        // Error indicator
        viewModel.pinError.observe(viewLifecycleOwner) { hasError ->
            if (hasError) binding.actionBar.digitGrid.startAnimation(loadingAnimation)
        }

        // Each events emission pops this screen off the back stack.
        viewModel.events.observeEvent(viewLifecycleOwner) { findNavController().popBackStack() }
        // Opens the scanner screen, whose result comes back through the listener set in onCreate.
        viewModel.scanQr.observeEvent(viewLifecycleOwner) { navController.navigate(R.id.action_open_scan_qr) }
        viewModel.pinMessage.observeEvent(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
    }

}
