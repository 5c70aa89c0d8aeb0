package app.shortcuts

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.R

/**
 * The default list spacing between the items of a list laid out in [orientation]
 * (RecyclerView.HORIZONTAL or VERTICAL); [owner] (a fragment or a view) gives the resources.
 */
class ListItemSpacingDecoration(private val orientation: Int, owner: Any) : RecyclerView.ItemDecoration() {
    constructor(owner: Any) : this(RecyclerView.VERTICAL, owner)

    private val spacing = when (owner) {
        is Fragment -> owner.resources
        else -> (owner as View).resources
    }.getDimensionPixelSize(R.dimen.list_default_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        if (orientation == RecyclerView.HORIZONTAL) outRect.left = spacing else outRect.top = spacing
    }
}
