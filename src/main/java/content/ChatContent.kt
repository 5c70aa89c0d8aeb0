package content

import entities.LocalChatState
import entities.EventEntity
import entities.Chat
import entities.PublicImageEntity

/** A chat as the chat screen opens it: the chat itself and the show it belongs to. */
class ChatContent(
    val chatDetails: ChatDetails,
    val show: EventEntity,
) {
    /** The chat with its local state; the chat alone until the state is loaded. */
    var chatWithLocalState: ChatWithLocalState? = ChatWithLocalState(chatDetails.chat, null)

    /** The header image of the chat, once stored on the device. */
    var image: ChatHeaderImage? = null

    /** The images the chat's users shared. */
    var userContentList: List<PublicImageEntity>? = null
}

/** The stored chat behind a channel. */
class ChatDetails(
    val chat: Chat,
)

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
