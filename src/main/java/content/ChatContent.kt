package content

import entities.EventEntity
import entities.Chat

/** A chat as the chat screen opens it: the chat itself and the show it belongs to. */
class ChatContent(
    val chatDetails: ChatDetails,
    val show: EventEntity,
)

/** The stored chat behind a channel. */
class ChatDetails(
    val chat: Chat,
)
