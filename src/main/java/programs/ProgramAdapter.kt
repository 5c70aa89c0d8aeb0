/*
 * Rows are inflated from item_program and bound by position from the list the adapter holds. A
 * newly submitted list is diffed by race id, so rows whose race changed are rebound in place
 * rather than recreated. The start time is formatted with the hosting fragment's context.
 */
package programs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.time.CoroutineUtils
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Race

/** The program sheet's rows: the event's races, each with its start; a tapped row goes to [onClick]. */
class ProgramAdapter(
    private val fragment: Fragment,
    private val onClick: (Race) -> Unit,
) : ListAdapter<Race, ProgramAdapter.ProgramViewHolder>(DIFF) {

    class ProgramViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val time: TextView = view.findViewById(R.id.time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProgramViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_program, parent, false))

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val race = getItem(position)
        holder.title.text = race.name
        // requireContext throws IllegalStateException if the fragment has no context when the row
        // is bound.
        holder.time.text = CoroutineUtils.formatDateTime(race.startTime, fragment.requireContext())
        // The listener captures the race bound now, and each rebind replaces it, so a recycled row
        // never reports the race it showed before.
        holder.itemView.setOnClickListener { onClick(race) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Race>() {
            // The same id means the same row even when its fields differ; areContentsTheSame then
            // uses Race's equals to decide whether the row is rebound.
            override fun areItemsTheSame(oldItem: Race, newItem: Race) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Race, newItem: Race) = oldItem == newItem
        }
    }
}
