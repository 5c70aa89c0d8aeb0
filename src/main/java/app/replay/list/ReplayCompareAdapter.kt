package app.replay.list

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.list.model.ItemWrapper
import kotlinx.coroutines.flow.StateFlow
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant

/**
 * The replay's participants as rows (selected ones marked), then a last row that opens the
 * compare-with screen. A participant row hands its participant to [onParticipant]. The rows show
 * the list the flow holds when they are bound; the owner calls notifyDataSetChanged on a change.
 */
class ReplayCompareAdapter(
    private val participants: StateFlow<List<ItemWrapper<Participant>>>,
    private val onCompareWith: () -> Unit,
    private val onParticipant: (Participant) -> Unit,
) : RecyclerView.Adapter<ReplayCompareAdapter.RowHolder>() {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = participants.value.size + 1

    override fun getItemViewType(position: Int): Int = if (position < participants.value.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        val padding = parent.resources.getDimensionPixelSize(R.dimen.spacing_normal)
        text.setPadding(padding, padding, padding, padding)
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val items = participants.value
        if (position < items.size) {
            val wrapper = items[position]
            holder.text.text = wrapper.item.fullName
            holder.text.isSelected = wrapper.selected
            holder.text.setOnClickListener { onParticipant(wrapper.item) }
        } else {
            holder.text.setText(R.string.replay_compare_with)
            holder.text.isSelected = false
            holder.text.setOnClickListener { onCompareWith() }
        }
    }
}
