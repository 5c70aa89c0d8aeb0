/*
 * Hosts the weather forecast Compose screen in a draggable bottom sheet dialog that opens
 * expanded. Navigation arguments, a fragment-scoped view model and the navigation controller are
 * held as lazy values. The first two are exposed as internal Lazy handles, with private delegates
 * over them, while the composable itself takes no arguments.
 */
package nu.veldezo.event_core.feature.weather

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import shared.sharedViewModels
import weather.detail.WeatherDetailViewModel
import weather.WeatherForecastBottomSheetArgs

@AndroidEntryPoint
internal class WeatherForecastBottomSheet : Hilt_WeatherForecastBottomSheet() {

    internal val argsLazy = navArgs<WeatherForecastBottomSheetArgs>()
    private val args by argsLazy
    internal val viewModelLazy = viewModels<WeatherDetailViewModel>()
    /**
     * Looked up only on first access, which must come after the fragment sits inside a
     * NavHostFragment.
     */
    internal val navController = lazy { androidx.navigation.fragment.NavHostFragment.findNavController(this) }
    private val viewModel by viewModelLazy
    private val sharedViewModel by sharedViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.apply {
                isDraggable = true
                state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed false, dragging down can rest at the collapsed state, which
                // shows the peek height of 50 pixels.
                skipCollapsed = false
                peekHeight = 50
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition with the view tree's lifecycle, that is the fragment's view,
        // not when the view leaves the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            WeatherForecastScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
