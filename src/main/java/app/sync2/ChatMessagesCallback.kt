/*
 * Applies one batch of chat changes from a sync to the repository. New, updated and deleted
 * messages are each saved in their own IO coroutine. The whole batch then goes to
 * processAllChatMessages along with the chat id, the listener and the full-sync flag. invoke
 * returns at once, and every write is launched on GlobalScope, so none of the jobs is awaited or
 * ordered relative to the others.
 */
package app.sync2

import chatsync.ChatSyncListener
import com.garnoro.close.model.transfer.AllChatMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.LogConfig
import chat.messages.ChatViewModelUpdater

class ChatMessagesCallback(
        private val repository: ChatMessageService,
        private val chatDelegate: ChatViewModelUpdater,
        private val chatId: Long,
        private val callback: ChatSyncListener?,
        private val fullSync: Boolean
) : (AllChatMessages) -> Unit {
    override fun invoke(allChatMessages: AllChatMessages) {
        LogConfig.level
        // Set before any work is launched; nothing in this class resets it.
        repository.isSyncing = true
        allChatMessages.chatMessages?.also { chatMessages ->
            if (chatMessages.isNotEmpty()) {
                GlobalScope.launch(Dispatchers.IO) {
                    repository.saveChatMessages(chatMessages, chatDelegate)
                }
                // lastSyncDate is stamped on the calling thread when the job is launched, not when
                // the save finishes; a null or empty list leaves it unchanged.
                repository.lastSyncDate = System.currentTimeMillis()
            }
        }
        allChatMessages.updatedChatMessages?.also { updatedChatMessages ->
            if (updatedChatMessages.isNotEmpty()) {
                GlobalScope.launch(Dispatchers.IO) {
                    repository.updateChatMessages(updatedChatMessages, chatDelegate)
                }
                repository.lastSyncDate = System.currentTimeMillis()
            }
        }
        allChatMessages.deletedChatMessages?.also { deletedChatMessages ->
            if (deletedChatMessages.isNotEmpty()) {
                GlobalScope.launch(Dispatchers.IO) {
                    repository.deleteChatMessages(deletedChatMessages, chatDelegate)
                }
                repository.lastSyncDate = System.currentTimeMillis()
            }
        }
        GlobalScope.launch(Dispatchers.IO) {
            repository.processAllChatMessages(chatId, allChatMessages, callback, fullSync)
        }
    }
}
