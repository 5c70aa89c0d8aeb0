/*
 * Shows a non-cancelable dialog that logs a view event, tints its progress, background and icon
 * with the event color, and shows the time elapsed since the view model's start time.
 * onViewCreated wires everything once. After that, the view model drives the timer text and the
 * closing of the dialog through LiveData observed with the view lifecycle. Because the dialog
 * cannot be cancelled, the ways out shown here are the close button and an emission from the view
 * model's result.
 */
package nu.veldezo.event_core.feature.circuit_breaker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import client.plugin.AnalyticsEvent
import feature.circuitbreaker.CircuitBreakerViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.util5.viewBinding
import app.main.MainViewModel
import nu.veldezo.event_core.databinding.FragmentCircuitBreakerDialogBinding
import app.outline.RoundedOutlineProvider
import analytics.AnalyticsParams
import event.state.EventState

/**
 * Displays a circuit breaker dialog.
 */
@AndroidEntryPoint
class CircuitBreakerDialogFragment : Hilt_CircuitBreakerDialogFragment() {

    private val binding by viewBinding(FragmentCircuitBreakerDialogBinding::bind)

    private val viewModel by viewModels<CircuitBreakerViewModel>()
    private val eventViewModel by activityViewModels<MainViewModel>()

    /** The activity's main view model, for the click hub. */
    internal val secondaryViewModel = activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set rounded corners on the dialog
        view.apply {
            clipToOutline = true
            // The outline only clips the view's content when clipToOutline is set; without it, the
            // rounded provider would affect the shadow alone.
            outlineProvider = RoundedOutlineProvider(1, view)
        }

        // Track view
        viewModel.analytics.tracker.track(AnalyticsEvent("circuit_breaker_view", AnalyticsParams()))

        // Set the dialog to non-cancelable
        isCancelable = false

        // Set colors
        binding.apply {
            progress.indeterminateTintList = EventState.eventColorStateList
            background.backgroundTintList = EventState.eventColorStateList
            icon.imageTintList = EventState.eventColorStateList

            // Close button
            closeButton.setOnClickListener {
                // When the fragment is not hosted as a dialog, dialog is null and the tap does
                // nothing.
                dialog?.dismiss()
            }
        }

        // Time since the start time
        viewModel
            .elapsedTime(viewModel.startTime)
            .observe(viewLifecycleOwner) { elapsed ->
                binding.timer.text = elapsed.toString()
            }

        // Result
        viewModel.result.observe(viewLifecycleOwner) {
            // Any value emitted by result dismisses the dialog, whatever the value holds.
            dialog?.dismiss()
        }
    }
}
