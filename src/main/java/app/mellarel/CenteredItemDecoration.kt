/*
 * Lets a view whose holder is an ItemViewHolder overlap its neighbours, so that it takes up only
 * twice default_padding in the row and stays centred on that span.
 */
package app.mellarel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder
import androidx.recyclerview.widget.RecyclerView.ItemDecoration as ItemDecorationBase
import androidx.recyclerview.widget.RecyclerView.State as RecyclerState
import nu.veldezo.event_core.R

internal class CenteredItemDecoration : ItemDecorationBase() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerState) {
        val segmentWidth = view.resources.getDimensionPixelSize(R.dimen.default_padding) * 2
        val viewHolder: BaseViewHolder? = parent.getChildViewHolder(view)

        if (viewHolder is ItemViewHolder) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            // Both sides give back half the overflow. Example: measured width 100 and padding 8
            // give a span of 16, so left = right = -(100 - 16) / 2 = -42, and the layout counts
            // 100 - 84 = 16.
            outRect.left = -(view.measuredWidth - segmentWidth) / 2
            outRect.right = outRect.left
        }
    }
}
