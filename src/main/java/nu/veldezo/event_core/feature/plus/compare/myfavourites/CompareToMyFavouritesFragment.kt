/*
 * Shows a Compose screen listing the user's favourites, from which runners can be added to the
 * comparison. It needs no category or event id: the selection comes from the activity-scoped
 * CompareSharedViewModel, and UsageManagementStateProvider supplies the usage state and a
 * consumeUsage wrapper. Each add calls onAddRunner inside that wrapper, and canAddParticipant from
 * the usage state tells the screen whether adding is allowed.
 */
package nu.veldezo.event_core.feature.plus.compare.myfavourites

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
import navigation.lazyNavController
import app.compare3.CompareToMyFavouritesFragmentArgs
import favourites.UsageManagementViewModel
import favourites.UsageManagementStateProvider

class CompareToMyFavouritesFragment : Hilt_CompareToMyFavouritesFragment() {

    internal val viewModelLazy = viewModels<UsageManagementViewModel>()
    private val viewModel by viewModelLazy

    /**
     * Activity-scoped, so runners chosen from favourites join the same selection the compare
     * screen reads.
     */
    private val compareViewModel: CompareSharedViewModel by activityViewModels()

    val navController by lazyNavController(this)
    private val favouritesViewModel: CompareToMyFavouritesFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            this.setContent {

                // Wraps the screen so canAddParticipant and the add path both follow the current
                // usage state.
                UsageManagementStateProvider(viewModel) { usageState, consumeUsage ->

                    CompareToMyFavouritesScreen(
                        selectedRunners = compareViewModel.selectedRunners,
                        canAddParticipant = usageState.canAddParticipant,
                        onAddParticipant = { id ->
                            consumeUsage {
                                compareViewModel.onAddRunner(id)
                            }
                        },
                        navigateUp = { navController.popBackStack() }
                    )

                }
            }
        }
    }

}
