package fragments

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

/** What a fragment does once its view is resumed, by kind. 6: the event detail sheet opens fully. */
class ResumedBlock(private val fragment: Any, continuation: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> ((fragment as EventDetailBottomSheetFragment).dialog as? BottomSheetDialog)?.behavior?.state =
                BottomSheetBehavior.STATE_EXPANDED
            else -> throw IllegalArgumentException("No resumed block of kind $kind")
        }
    }
}
