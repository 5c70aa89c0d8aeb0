package ranking

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.list.model.ItemHolder
import event.state.EventState
import recycler.ItemAdapter
import recycler.BaseViewHolder
import app.mellarel.DiffItemCallback
import app.event.ui2.ActionHandler
import views.ViewFinder
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.RankingInfoItemBinding

class RankingInfoAdapter(val trackingState: TrackingUiState) :
    ItemAdapter<ItemHolder>(DIFF_CALLBACK) {
    /**
     * Highlighted rows use the event colour; all other rows use a colour obtained for the row's
     * root view.
     */
    public override fun onBindViewHolder(holder: BaseViewHolder, index: Int) {
        val infoViewHolder: RankingInfoViewHolder = holder as RankingInfoViewHolder

        val itemHolder: ItemHolder = getItem(index) as ItemHolder
        val isLastItem: Boolean = (getCurrentList().lastIndex == index)

        val binding: RankingInfoItemBinding = infoViewHolder.binding
        binding.title.setText(itemHolder.model.text)
        binding.title.setTextColor(
            if ((itemHolder.isHighlighted)) EventState.eventColor else androidx.camera.core.impl.utils.executor.g_2.n(
                2130969944,
                binding.root
            )
        )
        // Hides the trailing space on the last row only. For an empty list lastIndex is -1, so no
        // index ever matches.
        binding.space.setVisibility(if ((isLastItem)) View.GONE else View.VISIBLE)
    }

    /**
     * Both child ids must exist in the inflated layout or creation throws with the resource name.
     * The layout root must be a LinearLayout for the binding cast.
     */
    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val handler = ActionHandler(14, this)

        val view: View = N1.h(parent, R.layout.ranking_info_item, parent, false)
        val title: TextView = ViewFinder.findChildView(2131362900, view) ?: view.missingView(2131362900)
        val space: Space = ViewFinder.findChildView(2131363358, view) ?: view.missingView(2131363358)

        return RankingInfoViewHolder(
            RankingInfoItemBinding(view as LinearLayout, title, space, 1),
            handler
        )
    }

    private fun View.missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

    companion object {
        val DIFF_CALLBACK: DiffItemCallback<ItemHolder> =
            DiffItemCallback<ItemHolder>(27)
    }
}
