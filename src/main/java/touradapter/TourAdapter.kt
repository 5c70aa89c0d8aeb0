/*
 * Keeps its own list of tour items and binds each one to an inflated ItemTourBinding showing
 * image, title and subtitle resources; submitItems replaces the whole list and redraws every row.
 */
package touradapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemTourBinding
import nu.veldezo.event_core.feature.profile.tour.TourItem

/** The logged-out profile's tour: one page per item with its image, title and subtitle. */
class TourAdapter : RecyclerView.Adapter<TourAdapter.TourViewHolder>() {
    private val items = ArrayList<TourItem>()

    /**
     * The items are copied into the adapter's list, so later changes to the caller's list appear
     * only when it is submitted again. No per-item diff is made, so every row is rebound.
     */
    fun submitItems(newItems: List<TourItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TourViewHolder =
        TourViewHolder(ItemTourBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TourViewHolder, position: Int) {
        val item = items[position]
        holder.binding.image.setImageResource(item.getImageRes())
        holder.binding.title.setText(item.getTitleRes())
        holder.binding.subtitle.setText(item.getSubtitleRes())
    }

    class TourViewHolder(val binding: ItemTourBinding) : RecyclerView.ViewHolder(binding.root)
}
