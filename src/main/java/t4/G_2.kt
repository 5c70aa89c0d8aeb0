package t4

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose subclasses implement it under short names: h creates a holder, g binds one,
 * c gives the view type, m sees a holder recycled, i sees the adapter detached; p reads an item.
 */
abstract class G_2<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {
    abstract fun h(parent: ViewGroup, viewType: Int): VH

    abstract fun g(holder: VH, position: Int)

    open fun c(position: Int): Int = 0

    open fun m(holder: VH) {
    }

    open fun i(recyclerView: RecyclerView) {
    }

    fun p(position: Int): T = getItem(position)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = h(parent, viewType)

    final override fun onBindViewHolder(holder: VH, position: Int) = g(holder, position)

    final override fun getItemViewType(position: Int): Int = c(position)

    final override fun onViewRecycled(holder: VH) = m(holder)

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = i(recyclerView)
}
