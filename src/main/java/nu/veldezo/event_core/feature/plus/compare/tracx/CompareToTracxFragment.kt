/*
 * Shows a Compose compare screen inside a fragment. onCreateView builds a ComposeView whose
 * Scaffold passes its inner padding, two view models, the navigation arguments and the shared
 * helpers to CompareToTracxContent. close pops the back stack through the host's nav controller.
 */
package nu.veldezo.event_core.feature.plus.compare.tracx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.tracxargs.CompareToTracxFragmentArgs as ItemQueueProcessor
import dagger.hilt.android.AndroidEntryPoint
import app.compare3.CompareToMyFavouritesViewModel
import helpers.sharedHelpers
import app.compare.ComposeStateHolder

@AndroidEntryPoint
class CompareToTracxFragment : Hilt_CompareToTracxFragment() {

    /**
     * Kept as a visible Lazy so that tracxViewModel and any holder of this field resolve one and
     * the same fragment-scoped instance.
     */
    internal val viewModelLazy = viewModels<CompareToMyFavouritesViewModel>()
    private val tracxViewModel by viewModelLazy
    /**
     * Scoped to the activity, so other fragments of the same activity that ask for
     * ComposeStateHolder share this state.
     */
    private val compareViewModel by activityViewModels<ComposeStateHolder>()
    private val dependencies by sharedHelpers()
    private val args by navArgs<ItemQueueProcessor>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even while the fragment itself stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Scaffold { innerPadding: PaddingValues ->
                    CompareToTracxContent(
                        tracxViewModel = tracxViewModel,
                        compareViewModel = compareViewModel,
                        args = args,
                        dependencies = dependencies,
                        modifier = Modifier.padding(innerPadding),
                    )
                }
            }
        }
    }

    /** The navigation of the screen's host. */
    val navController: androidx.navigation.NavController
        get() = androidx.navigation.fragment.NavHostFragment.findNavController(this)

    /** Leaves the compare screen. */
    fun close() {
        navController.navigateUp()
    }
}
