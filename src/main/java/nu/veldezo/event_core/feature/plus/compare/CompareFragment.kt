/*
 * Shows a comparison screen built from a view-binding layout, with a map run by CompareMapHelper,
 * a share button and a runners control whose clicks go to CompareViewModel. The view model's state
 * LiveData drives mapHelper.update and its participant LiveData goes to a CompareObserver. The
 * status bar is recoloured while the screen is shown and restored in onPause. The helper is set up
 * in onViewCreated before any observer is registered, so it has the map before its first update.
 */
package nu.veldezo.event_core.feature.plus.compare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.utils.executor.g_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.SupportMapFragment
import compare.CompareFragmentArgs
import compare.CompareSharedViewModel
import app.compare.CompareObserver
import app.compare.CompareViewModel
import navigation.lazyNavController
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentCompareBinding
import shared.CompareMapHelper
import app.util5.viewBinding

class CompareFragment : Hilt_CompareFragment() {

    val binding by viewBinding(FragmentCompareBinding::bind) {}
    private val navController by lazyNavController(this)
    private val sharedViewModel: CompareSharedViewModel by activityViewModels()
    private val args: CompareFragmentArgs by navArgs()
    /**
     * Created with the fragment before any view exists; it is only given the map fragment in
     * onViewCreated.
     */
    private val mapHelper = CompareMapHelper(this)

    val viewModel: CompareViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set when the view is created and on each resume, and reset in onPause, so this colour
        // does not carry over to other screens.
        requireActivity().window.statusBarColor = Color(0xFF172B4D).toArgb()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Uses the app's background colour resource, so leaving this screen hands the bar back to
        // the normal colour.
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.background)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.statusBarColor = Color(0xFF172B4D).toArgb()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Pads the scroll view's top by the status-bar inset, so a 63px bar gives 63px of top
        // padding and content starts below it; returning the insets unchanged leaves them
        // available to other views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollview) { _, windowInsetsCompat ->
            binding.scrollview.updatePadding(top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            windowInsetsCompat
        }

        with(binding) {
            // The helper's callback hands back a bitmap, which becomes the share button's image.
            mapHelper.setup(map.getFragment<SupportMapFragment>()) { bitmap ->
                shareButton.setImageBitmap(bitmap)
            }

            shareButton.setRippleColor(g_2.n(R.attr.colorPrimary, shareButton))

            shareButton.setOnClickListener {
                viewModel.onShareClicked()
            }

            runners.setOnClickListener {
                viewModel.onAddParticipantClicked()
            }
        }

        // Observed only to keep the event source active
        viewModel.event.observe(viewLifecycleOwner) { }

        viewModel.participant.observe(viewLifecycleOwner, CompareObserver(this, 0))

        // Every new state is passed to the map helper; using viewLifecycleOwner stops updates once
        // the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            mapHelper.update(state)
        }
    }

}
