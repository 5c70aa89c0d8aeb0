/*
 * Hosts the Compose CompareWithScreen, passing it this fragment's own view model and a callback
 * that pops the back stack. The ComposeView is disposed when its view tree's lifecycle is
 * destroyed, so the composition ends with the fragment view. A ParticipantViewModel scoped to the
 * compare_graph navigation graph is resolved lazily and exposed through selectionViewModelLazy.
 */
package nu.veldezo.event_core.feature.plus.compare.add_participants

import addparticipants.CompareWithViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import navigation.lazyNavController
import nu.veldezo.event_core.R
import shared.ParticipantViewModel

class CompareWithFragment : Hilt_CompareWithFragment() {

    private val navController by lazyNavController(this)

    /**
     * Exposed as the Lazy itself, so other code can reach the same instance without creating it
     * early.
     */
    internal val viewModelLazy = viewModels<CompareWithViewModel>()
    private val viewModel by viewModelLazy

    /**
     * Scoped to the compare_graph navigation graph, so this fragment must sit inside that graph on
     * the back stack.
     */
    private val participantViewModel: ParticipantViewModel by hiltNavGraphViewModels(R.id.compare_graph)

    /** The compare graph's shared view model, whose selection the screen hands to the comparison. */
    internal val selectionViewModelLazy: Lazy<ParticipantViewModel> = lazy { participantViewModel }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            this.setContent {
                CompareWithScreen(
                    viewModel = viewModel,
                    navigateUp = ::navigateUp
                )
            }
        }
    }


    /**
     * Pops this destination; given to the screen as a function reference.
     */
    fun navigateUp() {
        navController.popBackStack()
    }

}
