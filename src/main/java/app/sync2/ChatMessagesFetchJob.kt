/*
 * Logs one analytics event for a fetch of a chat's messages: run loads the chat, then its event
 * through the chat's eventId, and reports both with the trigger, the fallback flag and the message
 * count.
 */
package app.sync2

import app.sync.EventBundle
import app.sync.EventType
import app.sync.TriggerSource
import com.garnoro.close.model.transfer.AllChatMessages

class ChatMessagesFetchJob(
    private val chatMessageService: ChatMessageService,
    private val chatId: Long,
    private val chatMessages: AllChatMessages,
    private val trigger: TriggerSource,
    private val fallback: Boolean
) {
    fun run() {
        val chat = chatMessageService.chatRepository.chatDao.getChat(chatId)
        val event = chat?.let { chatMessageService.showService.showDao.getEvent(it.eventId) }

        // Nothing is logged when the chat or its event is missing, so an unknown chatId produces
        // no event and no error.
        if (chat != null && event != null) {
            chatMessageService.tracker.logEvent(
                EventType.GET_CHAT_MESSAGES_CALL,
                EventBundle().addShowParams(event).addChatParams(chat)
                    .addString("trigger", "trigger", trigger.value)
                    .addBoolean("fallback", fallback)
                    .addInt(
                        chatMessages.totalSize,
                        "numberOfMessages",
                        "number_of_messages"
                    )
            )
        }
    }
}
