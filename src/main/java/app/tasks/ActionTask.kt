package app.tasks

import app.main.MainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant

/** MainViewModel's actions on an item by index, run as a coroutine block: 17 pins the event, 18 the participant. */
class ActionTask(
    private val viewModel: MainViewModel,
    private val item: Any,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            17 -> viewModel.pinEvent(item as Event)
            18 -> viewModel.pinParticipant(item as Participant)
        }
    }
}
