package app.callbacks

import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.F1_2
import coroutines.CoroutineBuilders
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import sheets.BottomSheetController

/**
 * Handles clicks within [ShareResultFragment].
 *
 * - Type 0: calls the fragment's [BottomSheetController].
 * - Type 1: posts the "result" fragment result under "shareEventOverlay" when the first page
 *   is shown, otherwise under "requestKey".
 * - Any other type: launches a coroutine in the fragment's view model.
 *
 * @property target The [ShareResultFragment] instance associated with this listener.
 * @property type An integer indicating which action to perform on click.
 */
class ShareClickListener(val target: ShareResultFragment, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Reading the lazy value creates the controller on the first click.
                val bottomSheetController = target.bottomSheetControllerLazy.value as BottomSheetController
                bottomSheetController.show()
            }

            1 -> {
                // Both keys carry the same bundle; only the request key depends on the current
                // page.
                if (target.viewPager.currentItem == 0) {
                    target.requireActivity()
                        .supportFragmentManager
                        .setFragmentResult("shareEventOverlay", F1_2.i("bundleKey" to "result"))
                } else {
                    target.requireActivity()
                        .supportFragmentManager
                        .setFragmentResult("requestKey", F1_2.i("bundleKey" to "result"))
                }
            }

            else -> {
                val vm: ParticipantCheckViewModel = target.viewModel
                // Launched in viewModelScope, so the work continues after the click and is
                // cancelled with the view model.
                CoroutineBuilders.launch(
                    vm.viewModelScope,
                    null,
                    null,
                    ParticipantCheckCoroutine(vm, null, 0),
                    3
                )
            }
        }
    }
}
