/*
 * Shows a Compose learn-more screen inside a fragment. onCreateView returns a ComposeView whose
 * Scaffold hands its content padding, the fragment's SkipViewModel, the shared helpers and the nav
 * controller to TracxPlusLearnMoreContent.
 */
package nu.veldezo.event_core.feature.plus.subscribe.learnmore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import helpers.sharedHelpers
import app.ui.SkipViewModel

@AndroidEntryPoint
class TracxPlusLearnMoreFragment : Hilt_TracxPlusLearnMoreFragment() {

    private val dependencies by sharedHelpers()
    /**
     * Exposed as the Lazy itself, and learnMoreViewModel delegates to it, so both reach one
     * fragment-scoped instance.
     */
    internal val viewModelLazy = viewModels<SkipViewModel>()
    private val learnMoreViewModel by viewModelLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view rather than the fragment, so
            // coming back from the back stack composes the content again.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Scaffold { contentPadding ->
                    TracxPlusLearnMoreContent(
                        learnMoreViewModel = learnMoreViewModel,
                        dependencies = dependencies,
                        navController = findNavController(),
                        contentPadding = contentPadding,
                    )
                }
            }
        }
    }
}
