/*
 * Shows a weather alert's details in a Compose screen inside a draggable bottom sheet dialog that
 * opens expanded. The fragment-scoped view model is created lazily and handed to the composable,
 * so the screen works on the instance that outlasts configuration changes.
 */
package nu.veldezo.event_core.feature.weather.weather_alert

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.weather.WeatherAlertViewModel

@AndroidEntryPoint
internal class WeatherAlertDetailBottomSheet : Hilt_WeatherAlertDetailBottomSheet() {

    /**
     * The internal Lazy handle and the private delegate share one Lazy, so both yield the same
     * instance.
     */
    internal val viewModelLazy = viewModels<WeatherAlertViewModel>()
    private val viewModel by viewModelLazy

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.apply {
                isDraggable = true
                // Peek height and skipCollapsed are left at the behavior's defaults.
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Reading viewModel here resolves the lazy by the first composition at the latest.
            WeatherAlertDetailScreen(viewModel = viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
