package event.ui.holders

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView


/**
 * Margin decoration class for recycler view to add
 * margin to the adapter items
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val mode: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * SMALL and SMALLER share one dimension; every other mode, CENTER included, uses the other.
     * The result is in pixels, except for CENTER, which keeps the dimension resource id.
     */
    constructor(recyclerview: RecyclerView, mode: Int) : this(
        if (mode == SPACING_CENTER) 2131166153 else recyclerview.resources.getDimensionPixelSize(
            if (mode == SPACING_SMALL || mode == SPACING_SMALLER) {
                2131166148
            } else {
                2131166153
            }
        ),
        mode,
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (mode) {
            SPACING_CENTER -> {
                // Here spacing holds a dimension resource id; half of it goes on each inner side
                val horizontalSpacing = parent.context.resources.getDimensionPixelSize(spacing) / 2

                val viewHolder = parent.getChildViewHolder(view)
                // When the adapter position is -1, the layout position is used instead.
                val position = if (viewHolder.absoluteAdapterPosition == -1)
                    viewHolder.layoutPosition else viewHolder.absoluteAdapterPosition
                val lastItem = state.itemCount - 1

                // The outer edges stay flush: with 3 items, position 0 gets right only, 1 gets
                // both sides, 2 gets left only.
                if (position > 0) outRect.left = horizontalSpacing
                if (position < lastItem) outRect.right = horizontalSpacing
            }

            SPACING_START -> {
                // A view with no position (-1) still gets spacing here, unlike the branch below.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = spacing
                }
            }

            else -> {
                // Modes 0, 4, 6 and any unknown value land here: every item after the first gets
                // left spacing.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = spacing
                }
            }
        }
    }

    companion object {
        const val SPACING_SMALL = 4
        const val SPACING_CENTER = 3
        const val SPACING_START = 1
        const val SPACING_SMALLER = 6
    }
}
