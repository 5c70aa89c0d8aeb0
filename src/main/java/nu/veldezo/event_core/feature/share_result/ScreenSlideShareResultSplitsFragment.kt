/*
 * Builds the splits page as a Compose view fed by the ShareResultViewModel its parent fragment
 * owns, so page and parent read one instance. The content collects the view model's two flows and
 * observes its two live data, turning missing event, participant or race values into empty text.
 */
package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed as LifecycleCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.callbacks.ShareResultViewModel
import app.callbacks.ShareSplitsScreenContent

/**
 * The share-result pager's splits page: the participant's splits over the event's picture, from the
 * share screen's view model (its participant).
 */
class ScreenSlideShareResultSplitsFragment : Fragment() {

    /**
     * The owner is the parent fragment, so this page shares its instance; requireParentFragment
     * throws when the fragment has no parent.
     */
    private val viewModel: ShareResultViewModel by viewModels({ requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the fragment view's lifecycle, so it is disposed with the
            // view rather than with the fragment.
            setViewCompositionStrategy(LifecycleCompositionStrategy)
            setContent {
                val state by viewModel.uiState.collectAsState()
                val event by viewModel.event.collectAsState()
                // Observed live data gives null until its first value arrives, which orEmpty below
                // turns into an empty string.
                val participant by viewModel.participant.observeAsState()
                val race by viewModel.race.observeAsState()
                // compact follows screen height: 560 dp gives true, 640 dp false; the four
                // remembered floats start at zero and survive recomposition but not a new view.
                ShareSplitsScreenContent(
                    imageUrl = event?.imageUrl.orEmpty(),
                    scrollState = remember { mutableFloatStateOf(0f) },
                    scrollOffset = remember { mutableFloatStateOf(0f) },
                    pressedState = remember { mutableFloatStateOf(0f) },
                    hoverState = remember { mutableFloatStateOf(0f) },
                    compact = resources.configuration.screenHeightDp < 600,
                    iconUrl = event?.logoUrl.orEmpty(),
                    title = event?.name.orEmpty(),
                    subtitle = participant?.fullName.orEmpty(),
                    label = race?.name.orEmpty(),
                    sport = state.sport,
                    sponsorsLogos = state.sponsorsLogosUrl,
                    context = requireContext(),
                    averageTime = state.averageTime,
                    splits = state.timingsData,
                )
            }
        }
}
