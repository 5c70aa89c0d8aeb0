/*
 * A function object for ChatViewModel whose type picks one step of a single chain. The default
 * step stores a message content in surveyState. When that content is not null, it swaps the
 * message-id lookup that feeds chatsLiveData; the lookup's chat is mapped through type 1 to the
 * show lookup by chat id, and type 0 writes each resulting value into chatsLiveData.
 */
package app.chat2

import androidx.lifecycle.e0_2
import content.ChatMessageContent
import entities.Chat
import entities.EventEntity
import observers.ObserverAdapter
import androidx.lifecycle.LiveData
import app.sync2.chatStorage
import app.sync2.loadByChatId
import app.sync2.loadByMessageId

class ChatFunction(private val viewModel: ChatViewModel, private val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (type) {
            0 -> {
                value as EventEntity?

                viewModel.chatsLiveData.value = value
                Unit
            }

            1 -> {
                value as Chat
                viewModel.showService.showDao.loadByChatId(value.id)
            }

            else -> {
                value as ChatMessageContent?

                viewModel.surveyState.value = value

                if (value != null) {
                    // The previous lookup is detached first; otherwise an older message's show
                    // could still overwrite the newer one in chatsLiveData.
                    viewModel.messageSource?.let { viewModel.chatsLiveData.removeSource(it) }
                    val source = e0_2.t(viewModel.chatService.chatStorage.loadByMessageId(value.message.id)) { chat: Chat -> ChatFunction(viewModel, 1)(chat) as LiveData<Any?> }
                    viewModel.messageSource = source
                    viewModel.chatsLiveData.addSource(
                        source,
                        ObserverAdapter(
                            ChatFunction(viewModel, 0),
                            5
                        )
                    )
                }
                Unit
            }
        }
}
