/*
 * Shows a finish dialog for one participant. onCreate copies the participant id from the
 * navigation arguments into the fragment-scoped view model. onViewCreated then rounds and clips
 * the root view, records a race_finish_view analytics event, colors and labels views from the
 * current event, attaches click listeners and observes uiState for the life of the view.
 */
package nu.veldezo.event_core.feature.race_finish

import analytics.AnalyticsParams as AnalyticsProperties
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import event.state.EventState
import app.util5.FragmentExtensions
import helpers.FragmentHelpers
import nu.veldezo.event_core.databinding.FragmentRaceFinishDialogBinding
import app.lifecycle.observers.ObserverDispatcher
import app.outline.RoundedOutlineProvider
import racefinish.RaceFinishArgs
import racefinish.RaceFinishClickListener
import app.event.ui.ScrollToTopListener
import client.plugin.AnalyticsEvent
import viewbinding.ViewBindingCallback
import viewutils.ViewUtils

@AndroidEntryPoint
class RaceFinishDialogFragment : Hilt_RaceFinishDialogFragment() {

    val binding: FragmentRaceFinishDialogBinding by FragmentExtensions.viewBinding(
        this,
        FragmentRaceFinishDialogBinding::bind,
        ViewBindingCallback(19),
    )

    /**
     * viewModels() ties this instance to the fragment, so the id written in onCreate goes to the
     * same view model whose uiState is observed later.
     */
    private val viewModel: RaceFinishViewModel by viewModels()

    private val navController by FragmentHelpers.lazyNavController(this)

    private val argsProvider: RaceFinishArgs by navArgs()

    /**
     * Runs in onCreate, not onViewCreated, so the participant id from the navigation arguments is set
     * once per fragment instance and before uiState is observed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.participantId.value = argsProvider.participantId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val outlineProvider = RoundedOutlineProvider(1, view)
        view.clipToOutline = true
        // Without clipToOutline set to true, the outline would not clip the drawn content to the
        // rounded shape.
        view.outlineProvider = outlineProvider

        // Recorded on every view creation, so each rebuild of the view tracks a new event.
        viewModel.analytics.tracker.track(AnalyticsEvent("race_finish_view", AnalyticsProperties()))

        binding.dialogOk.setOnClickListener(RaceFinishClickListener(this, 0))

        binding.dialogMessage.setTextColor(EventState.getEventColor())
        binding.dialogMessage.setOnClickListener(RaceFinishClickListener(this, 1))

        binding.eventImage.setText(EventState.getEventTheme().buttonTextRes)
        binding.eventImage.setOnClickListener(RaceFinishClickListener(this, 2))

        ViewUtils.addScrollListener(binding.recyclerView, ScrollToTopListener(this, 5))

        viewModel.uiState.observe(viewLifecycleOwner, ObserverDispatcher(27, this))
    }
}
