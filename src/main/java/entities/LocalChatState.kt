package entities

import enums.ChatPresenceState
import enums.TabIndex
import enums.TabType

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
) {
    /** The page the chat was last left on; the info space until the chat page was opened. */
    val selectedTab: TabType
        get() = if (lastOpenedTabIndex == TabIndex.CHAT) TabType.CHAT_TAB else TabType.INFO_TAB

    /** This state with the given page stored as the last opened one. */
    fun copy(selectedTab: TabType): LocalChatState =
        copy(lastOpenedTabIndex = if (selectedTab == TabType.CHAT_TAB) TabIndex.CHAT else TabIndex.INFO)
}
