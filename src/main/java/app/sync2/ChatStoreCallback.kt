/*
 * Acts as a completion callback for a chat message. A non-null message is copied with the given
 * timestamp and saved on the IO dispatcher, with status SENT for mode 0 and FAILED otherwise.
 */
package app.sync2

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatStoreCallback(
    private val mode: Int,
    private val repository: ChatMessageService,
    private val timestamp: Date,
    private val onDone: () -> Unit
) : Function1<ChatMessage?, Unit> {
    override fun invoke(chatMessage: ChatMessage?) {
        chatMessage?.let { msg ->
            val status: MessageStatus = when (mode) {
                0 -> MessageStatus.SENT
                else -> MessageStatus.FAILED
            }

            msg.copy(timestamp = timestamp).let {
                it.timestampMillis = timestamp.time
                val messages = listOf(it)
                GlobalScope.launch(Dispatchers.IO) {
                    repository.saveMessages(messages, status)
                }
            }
        }
        // onDone runs whether or not a message arrived, and right after the save is launched, so
        // it can run before saveMessages finishes.
        onDone()
    }
}
