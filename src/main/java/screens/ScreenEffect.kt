package screens

import android.content.Context
import androidx.navigation.fragment.findNavController
import app.search.CompareWithUiState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.plus.compare.add_participants.CompareWithFragment
import nu.veldezo.event_core.feature.plus.subscribe.learnmore.TracxPlusLearnMoreFragment

/** The launched effects of the screens' content, chosen by [kind]. */
class ScreenEffect(
    val first: Any?,
    val second: Any?,
    val completion: Continuation<Any?>?,
    val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        when (kind) {
            // participant sheet: a changed comparison list loads the race's elevation again, so the
            // chart places the compared participants on current data
            0 -> {
                val fragment = first as nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
                app.callbacks.IndexedAction(28, fragment.elevationViewModel.value).invoke()
            }
            // compare with: once the chosen participants are added, back to the comparison
            5 -> {
                val state = first
                val fragment = second as CompareWithFragment
                if (state is CompareWithUiState && state.participantsAdded) {
                    fragment.findNavController().navigateUp()
                }
            }
            // learn more: the video player is set up once the screen shows
            15 -> {
                val fragment = first as TracxPlusLearnMoreFragment
                fragment.viewModelLazy.value.initializePlayer(second as Context)
            }
        }
        return Unit
    }
}
