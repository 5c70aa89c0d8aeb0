/*
 * Shows a Compose screen for one event from which participants can be added to the comparison. The
 * event id and label come from navigation arguments, and the current selection comes from the
 * activity-scoped CompareSharedViewModel. UsageManagementStateProvider supplies the usage state
 * and a consumeUsage wrapper. The screen's add callback calls onAddRunner only through
 * consumeUsage, and canAddParticipant from the usage state tells the screen whether more can be
 * added.
 */
package nu.veldezo.event_core.feature.plus.compare.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import compare.CompareSharedViewModel
import event.CompareToEventFragmentArgs
import navigation.lazyNavController
import favourites.UsageManagementViewModel
import favourites.UsageManagementStateProvider

class CompareToEventFragment : Hilt_CompareToEventFragment() {

    internal val viewModelLazy = viewModels<UsageManagementViewModel>()
    private val viewModel by viewModelLazy

    /**
     * Shared across the activity, so the participant added here appears in the main comparison.
     */
    private val compareViewModel: CompareSharedViewModel by activityViewModels()

    val navController by lazyNavController(this)
    /**
     * Navigation arguments: compareType is shown as the event label and eventId identifies the
     * event.
     */
    private val eventViewModel: CompareToEventFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            this.setContent {
                // Recomposes with each usage state; consumeUsage is the only path the add callback
                // uses to reach onAddRunner.
                UsageManagementStateProvider(viewModel) { usageState, consumeUsage ->

                    CompareToEventScreen(
                        eventLabel = eventViewModel.compareType,
                        selectedRunners = compareViewModel.selectedRunners,
                        onAddParticipant = { participantId ->
                            consumeUsage {
                                compareViewModel.onAddRunner(participantId)
                            }
                        },
                        eventId = eventViewModel.eventId,
                        navigateUp = { navController.popBackStack() },
                        canAddParticipant = usageState.canAddParticipant
                    )
                }
            }
        }
    }


}
