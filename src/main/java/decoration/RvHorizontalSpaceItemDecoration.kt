package decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Space of the given dimension between the items of a horizontal list (none before the first). */
class RvHorizontalSpaceItemDecoration(@DimenRes private val spaceRes: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = parent.resources.getDimensionPixelSize(spaceRes)
        }
    }
}
