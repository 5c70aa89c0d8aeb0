package app.sync2

import entities.ChatMessage
import app.network.Failure
import app.socket.ChangeEvent

class DeferredUploadAction(
    private val repository: ChatMessageService,
    private val chatMessage: ChatMessage,
    private val handler: ChangeEvent.Type,
    private val action: (Failure) -> Unit,
    private val kind: Int
) : (Any) -> Unit {
    /**
     * Every kind marks chatMessage received once its payload is stored, and p1 is ignored. kind does not change
     * behaviour here.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> repository.markChatMessageReceived(chatMessage, handler, action)
            1 -> repository.markChatMessageReceived(chatMessage, handler, action)
            2 -> repository.markChatMessageReceived(chatMessage, handler, action)
            else -> repository.markChatMessageReceived(chatMessage, handler, action)
        }
    }
}
