package app.survey.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import content.ChatMessageItem

/**
 * A row of the chat or info list. bind shows the row's item; showRedacted is set for the last row,
 * showFooter when the list shows the rows' footers. onBecomeVisible runs once the row is fully on
 * screen in the info list; onRecycled when it leaves the list.
 */
abstract class ChatMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int, item: ChatMessageItem?, showRedacted: Boolean, showFooter: Boolean)

    open fun onBecomeVisible() {}

    open fun onRecycled() {}

    /** The screen the row reports its taps to: the fragment whose list holds it (the chat screen). */
    val chatCallback: Any? get() = androidx.fragment.app.FragmentManager.findFragment<androidx.fragment.app.Fragment>(itemView)
}
