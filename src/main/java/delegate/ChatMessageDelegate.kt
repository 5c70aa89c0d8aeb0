package delegate

import android.content.Context
import android.os.Bundle
import chat.messages.ChatMessageAdapter
import com.garnoro.close.ui.chat.ChatFragment
import detail.ChatMessageDetailFragment
import entities.ChatMessage
import enums.EventType

/**
 * What a chat row does when it is tapped, by the message's kind: a survey or shop product opens
 * the message's detail screen, a purchased item collection its purchases, an image or video its
 * viewer, a message with a link the link.
 */
class ChatMessageDelegate(
    val adapter: ChatMessageAdapter,
    val chatFragment: ChatFragment,
    val context: Context,
) {
    fun onMessageClick(chatMessage: ChatMessage, position: Int = -1) {
        when {
            chatMessage.contentType == EventType.SURVEY || chatMessage.contentType == EventType.SHOW_PRODUCT ->
                openDetail(chatMessage, position)
            chatMessage.contentType == EventType.PURCHASED_ITEM_COLLECTION -> chatFragment.goToPurchasesViewer(chatMessage, 0)
            chatMessage.type == TYPE_IMAGE -> chatFragment.goToImageViewer(chatMessage)
            chatMessage.type == TYPE_VIDEO -> chatFragment.goToVideoViewer(chatMessage)
            chatMessage.url != null -> chatFragment.openUrl(chatMessage)
        }
    }

    private fun openDetail(chatMessage: ChatMessage, position: Int) {
        val fragment = ChatMessageDetailFragment()
        fragment.arguments = Bundle().apply {
            putString("ARGS_CHAT_MESSAGE_UUID", chatMessage.uuid)
            putInt(ChatMessageDetailFragment.ARGS_POSITION, position)
        }
        fragment.show(chatFragment.parentFragmentManager, "ChatMessageDetailFragment")
    }

    companion object {
        /** The message types (the chat_message type column) of a picture and of a video. */
        const val TYPE_IMAGE = "IMAGE"
        const val TYPE_VIDEO = "VIDEO"
    }
}
