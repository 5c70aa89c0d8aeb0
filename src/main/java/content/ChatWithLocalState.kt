package content

import entities.Chat
import entities.LocalChatState

/** A chat with the app's own state of it (unread counts, the page it was last left on). */
data class ChatWithLocalState(
    val chat: Chat,
    val localChatState: LocalChatState?,
)

/** The chat header's image file; the signature key changes when the file is replaced. */
data class ChatHeaderImage(
    val path: String,
    val signatureKey: String,
)
