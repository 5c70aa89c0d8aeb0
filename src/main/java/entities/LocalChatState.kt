package entities

import enums.ChatPresenceState
import enums.TabIndex

/**
 * A row of the chat store's `local_chat_state` table.
 */
data class LocalChatState(
    val localChatStateId: Long = 0L,
    val chatId: Long,
    val notDownloadedChatMessages: Long,
    val unreadChatMessages: Long,
    val unreadInfoMessages: Long,
    val lastOpenedTabIndex: TabIndex?,
    val chatPresenceState: ChatPresenceState,
)
