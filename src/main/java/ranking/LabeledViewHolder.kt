/*
 * Participants are inflated into simple_list_item_1 text rows and diffed by id. A tap is resolved
 * to a participant through the row's adapter position when it is tapped, not through the
 * participant that was bound.
 */
package ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.ui2.ActionHandler
import nu.veldezo.event_core.data.model.Participant

/** Participants labelled with their start number and name; a tap hands the participant to [onParticipantClick]. */
class LabeledViewHolder(val onParticipantClick: (Participant) -> Unit) :
    ListAdapter<Participant, LabeledViewHolder.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    public override fun getItem(position: Int): Participant = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )
        /**
         * One handler is made per holder, when the holder is created, and it is shared by every
         * participant the row later shows.
         */
        val onClick = ActionHandler(15, this)
        holder.text.setOnClickListener {
            // Rows shift after a diff, so the position is read at tap time. NO_POSITION, given
            // while the row is being removed or before layout, is dropped.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick.invoke(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val participant = getItem(position)
        val name = participant.firstName + " " + participant.lastName
        // With a start number the text is, for example, "12  First Last", with two spaces; without
        // one, only the name is shown.
        holder.text.text = participant.startNumber?.let { "$it  $name" } ?: name
    }

    private object Diff : DiffUtil.ItemCallback<Participant>() {
        /**
         * Identity is the id, so a participant whose fields changed keeps its row and is rebound
         * only when equals differs.
         */
        override fun areItemsTheSame(oldItem: Participant, newItem: Participant) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Participant, newItem: Participant) = oldItem == newItem
    }
}
