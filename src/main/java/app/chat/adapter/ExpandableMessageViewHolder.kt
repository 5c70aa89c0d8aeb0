package app.chat.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionClickListener
import com.garnoro.close.ui.chat.ChatFragment

/**
 * A chat row whose long text opens and closes on a tap. [expandedMessages] holds the open state by
 * message uuid (shared by the chat's rows); a tap flips it and has [chat] redraw the row.
 */
class ExpandableMessageViewHolder(
    itemView: View,
    val chat: ChatFragment,
    val expandedMessages: MutableMap<String, Boolean>,
) : RecyclerView.ViewHolder(itemView) {

    /** Shows the message [uuid] open or closed, and lets a tap on the row switch it. */
    fun bind(uuid: String, body: View) {
        body.visibility = if (expandedMessages[uuid] == true) View.VISIBLE else View.GONE
        itemView.setOnClickListener(ActionClickListener(19, this, uuid))
    }
}
