/*
 * An item decoration that gives every item a bottom gap of spacing. In a multi-column grid it also
 * adds half of spacing to one side of each item, depending on its column. The column count is read
 * from the given holder's layout manager on every call, so it follows span changes made while
 * binding.
 */
package sponsor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration as ItemDecorator
import androidx.recyclerview.widget.RecyclerView.State as LayoutState

internal class SponsorSpacingDecoration(
    val adapter: CategoryViewHolder,
    val spacing: Int
) : ItemDecorator() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: LayoutState
    ) {
        val spanCount = adapter.layoutManager.spanCount
        val vh = parent.getChildViewHolder(view)
        // When the item has no adapter position (-1), its layout position is used instead.
        val index = if (vh.bindingAdapterPosition == -1) vh.layoutPosition else vh.bindingAdapterPosition

        // Split the spacing between the two columns of a multi-column grid
        if (spanCount > 1) {
            // With spacing 16 and spanCount 2, index 4 gets right 8 and index 3 gets left 8;
            // integer division turns spacing 15 into 7 on each side.
            if (index % spanCount == 0) {
                outRect.right = (spacing / 2)
            } else {
                outRect.left = (spacing / 2)
            }
        }

        // The bottom gap applies in one-column layouts too.
        outRect.bottom = spacing
    }
}
