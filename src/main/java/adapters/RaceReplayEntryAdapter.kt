/*
 * Each row is a padded text view showing one passing's race time. The compared participant's name
 * goes before the time on their own row. Setting items redraws the whole list.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.compare.CompareViewModel
import nu.veldezo.event_core.data.model.ReplayPassing
import durations.durationToPaceString

/**
 * The replay's entries under the map: for each shown participant the race time of their latest
 * passing ("1:02:03"); the participant the comparison is for is named.
 */
class RaceReplayEntryAdapter(private val compareViewModel: CompareViewModel) :
    RecyclerView.Adapter<RaceReplayEntryAdapter.EntryViewHolder>() {

    var items: List<ReplayPassing> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws all rows, because the old and new lists are never compared.
            notifyDataSetChanged()
        }

    class EntryViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        val text = TextView(parent.context)
        /**
         * This turns 8dp into pixels, so at density 2.0 each side gets 16 px.
         */
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        return EntryViewHolder(text)
    }

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        val passing = items[position]
        val participant = compareViewModel.participant.value as? nu.veldezo.event_core.data.model.Participant
        // A null or non-Participant value gives no name to any row.
        val name = if (participant?.id == passing.participantId) participant.fullName() else null
        val time = durationToPaceString(passing.time, alwaysShowHours = true)
        // The null name is dropped, so unnamed rows show only the time, and named rows put two
        // spaces between name and time.
        holder.text.text = listOfNotNull(name, time).joinToString("  ")
    }

    override fun getItemCount(): Int = items.size
}
