/*
 * Shows a Compose screen for one category from which participants can be added to the comparison.
 * The category id and label come from navigation arguments, and the runners already selected come
 * from the activity-scoped CompareSharedViewModel. UsageManagementStateProvider wraps the screen
 * and supplies a usage state and a consumeUsage function. Each add calls onAddRunner inside
 * consumeUsage, and canAddParticipant from the usage state tells the screen whether adding is
 * allowed.
 */
package nu.veldezo.event_core.feature.plus.compare.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.compare2.CompareToCategoryFragmentArgs
import compare.CompareSharedViewModel
import navigation.lazyNavController
import favourites.UsageManagementViewModel
import favourites.UsageManagementStateProvider

class CompareToCategoryFragment : Hilt_CompareToCategoryFragment() {

    internal val viewModelLazy = viewModels<UsageManagementViewModel>()
    private val viewModel by viewModelLazy

    /**
     * Activity-scoped, so runners added here are seen by the compare screen and by the other
     * add-participant screens in the same activity.
     */
    private val compareViewModel: CompareSharedViewModel by activityViewModels()

    val navController by lazyNavController(this)
    /**
     * Navigation arguments: compareType becomes the screen's label and categoryId selects the
     * category.
     */
    private val categoryViewModel: CompareToCategoryFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            this.setContent {

                // Gives the screen the current usage state and a consumeUsage wrapper that every
                // add goes through.
                UsageManagementStateProvider(viewModel) { usageState, consumeUsage ->

                    CompareToCategoryScreen(
                        categoryLabel = categoryViewModel.compareType,
                        selectedRunners = compareViewModel.selectedRunners,
                        onAddParticipant = { id ->
                            consumeUsage {
                                compareViewModel.onAddRunner(id)
                            }
                        },
                        categoryId = categoryViewModel.categoryId,
                        navigateUp = { navController.popBackStack() },
                        canAddParticipant = usageState.canAddParticipant
                    )

                }
            }
        }
    }


}
