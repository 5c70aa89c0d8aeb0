/*
 * Gives RecyclerView items a left gap equal to one dimension resource read from the fragment.
 * Variant 0 also adds a half gap on top of odd positions; any other variant gives the gap to every
 * item except position 0.
 */
package app.explore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.explore.ExploreFragment

class ExploreSpacingDecoration(
    private val fragment: ExploreFragment,
    private val variant: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        when (variant) {
            0 -> {
                val spacing: Int =
                    fragment.getResources()
                        .getDimensionPixelSize(2131166153)
                val pos = parent.getChildAdapterPosition(view)
                // Example for variant 0 with a spacing of 16: positions 0 and 1 get no left gap,
                // position 2 gets left 16, and position 3 gets left 16 and top 8. An unbound view
                // reports -1, so it gets left 16 but no top, because -1 % 2 is -1.
                if (pos != 0 && pos != 1) {
                    outRect.left = spacing
                }
                if (pos % 2 == 1) {
                    outRect.set(outRect.left, spacing / 2, outRect.right, outRect.bottom)
                }
            }

            else -> {
                val spacing: Int =
                    fragment.getResources()
                        .getDimensionPixelSize(2131166153)
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = spacing
                }
            }
        }
    }
}
