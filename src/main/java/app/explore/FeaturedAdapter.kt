/*
 * Shows featured updates in a recycler. Holders come from F1_2.m, given the parent and a position
 * callback. The callback looks up the item at that position and hands it to handler, while binding
 * casts each holder to FeaturedViewHolder.
 */
package app.explore

import android.view.ViewGroup
import com.google.android.gms.internal.measurement.F1_2
import event.ui.holders.FeaturedViewHolder
import nu.veldezo.event_core.data.model.ListUpdate
import recycler.BaseViewHolder
import recycler.ItemAdapter

class FeaturedAdapter(val handler: (ListUpdate.Featured) -> Unit) : ItemAdapter<ListUpdate.Featured, BaseViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // getItem runs when the callback fires, so it resolves against the list current at tap
        // time.
        return F1_2.m(
            parent
        ) { position: Int -> handler(getItem(position)) }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A holder of any class other than FeaturedViewHolder throws ClassCastException here.
        val item = getItem(position)
        (holder as FeaturedViewHolder).bindFeatured(item)
    }

    companion object {
        /**
         * A single diff callback instance lets submitList compare old and new featured items.
         */
        val DIFF_CALLBACK = FeaturedDiffCallback()
    }
}
