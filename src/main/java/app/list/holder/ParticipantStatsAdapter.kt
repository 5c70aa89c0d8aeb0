/*
 * Shows one grid cell per stats item. A list handed to the differ is compared with the old one off
 * the main thread, and then the differ updates this adapter. The count and each binding always
 * read the differ's current list, never a list of their own.
 */
package app.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.list.model.ParticipantStatsItem
import nu.veldezo.event_core.databinding.ItemParticipantStatBinding

/**
 * The participant's stats (time, pace, ranks ...) in a grid of [columns] columns: each cell its
 * value above what it is. The list is handed to [differ].
 */
class ParticipantStatsAdapter(val columns: Int) : RecyclerView.Adapter<ParticipantStatsAdapter.StatHolder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ParticipantStatsItem>() {
        // Rows are matched by id, so a stat that keeps its id but gets a new value is updated in
        // place instead of being removed and added.
        override fun areItemsTheSame(oldItem: ParticipantStatsItem, newItem: ParticipantStatsItem) = oldItem.id == newItem.id

        // Contents are compared with equals; when it reports them equal, the cell is not bound
        // again.
        override fun areContentsTheSame(oldItem: ParticipantStatsItem, newItem: ParticipantStatsItem) = oldItem == newItem
    })

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatHolder =
        StatHolder(ItemParticipantStatBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: StatHolder, position: Int) {
        val item = differ.currentList[position]
        holder.binding.value.text = item.value
        holder.binding.description.text = item.description
    }

    class StatHolder(val binding: ItemParticipantStatBinding) : RecyclerView.ViewHolder(binding.root)
}
