package app.chat.messages

import android.view.View
import content.ChatMessageContent

/** Binds one kind of chat message (survey, web page, shop product) onto the detail screen's view. */
interface MessageContentHandler {
    fun bind(view: View, chatMessageContent: ChatMessageContent)
}
