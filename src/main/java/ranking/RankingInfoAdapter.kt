/*
 * Lists ranking info rows in a RecyclerView, diffed with a shared item callback. Each bound row
 * shows its model text, colored with the event color when highlighted and the theme's primary text
 * color otherwise. A tap reports the row's value to trackingState.
 */
package ranking

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.list.model.ItemHolder
import event.state.EventState
import recycler.ItemAdapter
import recycler.BaseViewHolder
import app.mellarel.DiffItemCallback
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.RankingInfoItemBinding

class RankingInfoAdapter(val trackingState: (Any?) -> Unit) :
    ItemAdapter<ItemHolder, BaseViewHolder>(DIFF_CALLBACK) {
    public override fun onBindViewHolder(holder: BaseViewHolder, index: Int) {
        val infoViewHolder: RankingInfoViewHolder = holder as RankingInfoViewHolder

        val itemHolder: ItemHolder = getItem(index) as ItemHolder
        // Only the final row hides its trailing space, so rows stay separated but the list ends
        // flush. For example, with 4 items only index 3 gets GONE.
        val isLastItem: Boolean = (getCurrentList().lastIndex == index)

        val binding: RankingInfoItemBinding = infoViewHolder.binding
        binding.title.setText(itemHolder.model.text)
        binding.title.setTextColor(
            if ((itemHolder.isHighlighted)) EventState.eventColor else androidx.camera.core.impl.utils.executor.g_2.n(
                android.R.attr.textColorPrimary,
                binding.root
            )
        )
        binding.space.setVisibility(if ((isLastItem)) View.GONE else View.VISIBLE)
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val view: View = N1.h(parent, R.layout.ranking_info_item, parent, false)

        // A tap hands the tapped row's ranking to trackingState.
        return RankingInfoViewHolder(
            RankingInfoItemBinding.bind(view)
        ) { position -> trackingState((getItem(position) as ItemHolder).value) }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ItemHolder> =
            DiffItemCallback<ItemHolder>(27)
    }
}

/** A row of [RankingInfoAdapter]; a tap hands its position to [onClick]. */
class RankingInfoViewHolder(val binding: RankingInfoItemBinding, onClick: (Int) -> Unit) : BaseViewHolder(binding.root) {
    init {
        // The position is read on each tap, not at bind time, so a row moved by a diff reports its
        // current index. -1 means the holder has no adapter position, and the tap is dropped.
        binding.root.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != -1) onClick(position)
        }
    }
}
