/*
 * Runs the PIN code settings screen. The digit, backspace, clear and action keys forward to
 * listeners that hold this fragment, while observers on PinCodeViewModel and the activity-wide
 * MainViewModel update the view. Every observer is registered in onViewCreated against
 * viewLifecycleOwner, so it stops when the view is destroyed and is registered anew for the next
 * view. The binding, shakeAnimation and viewModel() accessor are public so those listeners and
 * observers can reach the views and state.
 */
package nu.veldezo.event_core.feature.settings.pincode

import app.click.ActionClickListener
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import viewbinding.ViewBindingCallback as BindingLambdas
import bindings.FragmentSettingsPinCodeBinding
import callbacks.CallbackObserver
import dagger.hilt.android.AndroidEntryPoint
import app.util5.observeEvent
import app.util5.observeLast
import app.util5.viewBinding
import helpers.eventHelper
import insets.InsetsListener
import app.main.MainViewModel
import nu.veldezo.event_core.R
import app.editprofile.ui.FragmentObserver
import pincodesettings.PinCodeClickListener
import pincodesettings.PinCodeObserverLambda
import pincodesettings.PinCodeSource
import pincodesettings.PinCodeViewModel
import event.state.EventState
import viewcompat.ViewInsetsHelper

@AndroidEntryPoint
class SettingsPinCodeFragment : Fragment(R.layout.fragment_settings_pin_code) {

    val binding by viewBinding(FragmentSettingsPinCodeBinding::bind, BindingLambdas(19))
    private val viewModel: PinCodeViewModel by viewModels()

    /** The screen's view model, for the digit keys and buttons. */
    fun viewModel(): PinCodeViewModel = viewModel
    /**
     * Scoped to the hosting activity, so this screen shares one MainViewModel instance with the
     * activity's other fragments.
     */
    private val activityViewModel: MainViewModel by activityViewModels()
    private val helper by eventHelper()

    /**
     * Null until onViewCreated loads it, and loaded again for each new view.
     */
    var shakeAnimation: Animation? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewInsetsHelper.setOnApplyWindowInsetsListener(binding.rootLayout, InsetsListener(27, this))

        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        binding.progressBar.indeterminateTintList = EventState.getEventColorStateList()

        binding.actionButton.setOnClickListener(PinCodeClickListener(this, 0))

        // The keypad views live in statsBinding. The ten digit keys are looked up by the tags
        // "digit9" down to "digit0", so each key in digitsGrid must carry such a tag, and each
        // key's listener is given that key's own TextView.
        binding.statsBinding.apply {
            // The clear key starts hidden, whatever the layout says.
            clearButton.visibility = View.GONE
            clearButton.setOnClickListener(PinCodeClickListener(this@SettingsPinCodeFragment, 1))

            backspaceButton.setOnClickListener(PinCodeClickListener(this@SettingsPinCodeFragment, 2))

            (9 downTo 0).map { index -> digitsGrid.findViewWithTag<TextView>("digit$index") }
                .forEach {
                    it.setOnClickListener(ActionClickListener(1, this@SettingsPinCodeFragment, it))
                }
        }

        viewModel.participantLive.observe(
            viewLifecycleOwner,
            CallbackObserver(PinCodeObserverLambda(this, 0), 12),
        )

        // The start time comes from the activity-scoped model, not from this screen's view model.
        activityViewModel.startTimeLive.observe(
            viewLifecycleOwner,
            FragmentObserver(8, this),
        )

        viewModel.pinLive.observe(
            viewLifecycleOwner,
            CallbackObserver(PinCodeObserverLambda(this, 1), 12),
        )

        viewModel.pinCodeLoginEvent.observeEvent(viewLifecycleOwner, PinCodeSource(this, 0))

        viewModel.loadingLive.observe(
            viewLifecycleOwner,
            CallbackObserver(PinCodeObserverLambda(this, 2), 12),
        )

        viewModel.errorLive.observeLast(
            viewLifecycleOwner,
            PinCodeSource(this, 1),
        )
    }
}
