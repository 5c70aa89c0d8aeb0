package app.sync2

import entity.ChatMessage
import transfer.Transfer

class DeferredUploadAction(
    private val repository: ChatMessageService,
    private val chatMessage: ChatMessage,
    private val handler: Transfer.Handler,
    private val action: (Any) -> Unit,
    private val kind: Int
) : (Any) -> Unit {
    /**
     * Every kind issues the same upload of chatMessage, and p1 is ignored. kind does not change
     * behaviour here.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> repository.uploadChatMessage(chatMessage, handler, action)
            1 -> repository.uploadChatMessage(chatMessage, handler, action)
            2 -> repository.uploadChatMessage(chatMessage, handler, action)
            else -> repository.uploadChatMessage(chatMessage, handler, action)
        }
    }
}
