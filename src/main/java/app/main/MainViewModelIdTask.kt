package app.main

import com.garvizo.close.channel.sdk.CloseChannelController
import foreground.CurrentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** MainViewModel's work on an id, run as a coroutine block; 0: opens the messages of chat channel [id] on the screen shown. */
class MainViewModelIdTask(
    private val viewModel: MainViewModel,
    private val id: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = CurrentActivity.activity ?: return
        CloseChannelController.getInstance(viewModel.application).openChannelMessagesView(activity, id.toString())
    }
}
