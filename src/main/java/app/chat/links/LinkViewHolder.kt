package app.chat.links

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionClickListener
import detail.ChatMessageDetailFragment
import entities.ChatMessage

/**
 * A link row of a chat message's detail screen: it shows the message's button text (or its link)
 * and a tap opens the link through the chat screen below [detailFragment].
 */
class LinkViewHolder(
    val textView: TextView,
    val detailFragment: ChatMessageDetailFragment,
) : RecyclerView.ViewHolder(textView) {

    fun bind(chatMessage: ChatMessage) {
        textView.text = chatMessage.buttonText ?: chatMessage.url
        textView.setOnClickListener(ActionClickListener(18, this, chatMessage))
    }
}
