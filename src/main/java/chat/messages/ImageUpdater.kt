/*
 * Handles two-argument image callbacks for the chat view model. Id 0 forwards the failure. Other
 * ids store a non-null image under its key, then refresh either the header (id 1) or the chat info
 * and messages.
 */
package chat.messages

import entities.ImageMeta
import failures.Failure
import images.ImageKey
import kotlin.jvm.internal.Lambda

/**
 * Two-argument image callback for the chat view model; [id] selects which update is applied.
 */
class ImageUpdater(
    private val viewModel: TrackingUiState,
    private val id: Int
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    override fun invoke(key: Any?, imageMeta: Any?) {
        when(id) {
            0 -> {
                key as ImageKey
                val failure = imageMeta as Failure
                viewModel.failureCallback.invoke(failure)
            }
            1 -> {
                val imageKey = key as ImageKey
                (imageMeta as ImageMeta?)?.let { viewModel.images[imageKey] = it }
                viewModel.updateChatHeader()
            }
            else -> {
                val imageKey = key as ImageKey
                (imageMeta as ImageMeta?)?.let { viewModel.images[imageKey] = it }
                viewModel.updateChatInfo()
                viewModel.refreshChatMessages()
            }
        }
    }
}
