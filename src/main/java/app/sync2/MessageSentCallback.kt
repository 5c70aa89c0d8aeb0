package app.sync2

import app.dispatch.DispatchCallback
import entities.ChatMessage
import java.util.Date
import timber.log.Timber

/**
 * The answer to a chat message send (kind 0 a text, 1 a photo): the message as the server stored
 * it goes to the sender's callback; createdAt is when the user wrote it.
 */
class MessageSentCallback(
    private val service: ChatMessageService,
    private val createdAt: Date,
    private val successCallBack: DispatchCallback,
    private val kind: Int,
) : (ChatMessage?) -> Unit {
    override fun invoke(chatMessage: ChatMessage?) {
        if (chatMessage == null) return
        Timber.d("Chat %s sent after %d ms", if (kind == 1) "photo" else "message", System.currentTimeMillis() - createdAt.time)
        successCallBack(chatMessage)
    }
}
