/*
 * Renders the event page of the share pager in Compose, reading the event from the
 * ShareResultViewModel owned by the parent fragment. When the screen calls onUpdateFragmentTag, an
 * empty "shareEventOverlay" result is posted to the activity's fragment manager. The listener this
 * fragment registers for that same key then receives it, so the request loops back through the
 * fragment manager.
 */
package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed as LifecycleCompositionStrategy
import app.callbacks.DelegatingCallback
import app.callbacks.ShareResultViewModel

class ScreenSlideShareResultEventFragment : Fragment() {

    /**
     * The owner is the parent fragment, so requireParentFragment throws if this fragment is not
     * nested, and all pages under one parent share one view model.
     */
    val viewModel: ShareResultViewModel by viewModels({ requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view is detached.
        composeView.setViewCompositionStrategy(LifecycleCompositionStrategy)

        composeView.setContent {
            val event by viewModel.event.collectAsState()

            AppTheme {
                ScreenSlideShareEventScreen(
                    event = event,
                    onUpdateFragmentTag = {
                        requireActivity().supportFragmentManager.setFragmentResult("shareEventOverlay", bundleOf(), )
                    },
                    shareEvent = viewModel::shareEvent,
                )
            }
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only one listener per key is kept per FragmentManager, so this replaces any earlier one;
        // it is removed when the view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "shareEventOverlay",
            viewLifecycleOwner,
            DelegatingCallback(0, this),
        )
    }
}
