/*
 * DiffUtil callback that compares an adapter's current items with a new list. type picks the rule.
 * 0 compares by identity and 1 by equality, both on SettingsAdapter.dataList. 2 compares DateRange
 * values from DateRangeAdapter.ranges. Any other type compares SportFilterItem rows. The old side
 * is read from the live adapter while the diff runs, so the diff must be computed before that
 * adapter's list is replaced.
 */
package app.settings

import app.filter.adapter.DateRangeAdapter
import app.filter.adapter.SportFilterItem
import androidx.recyclerview.widget.DiffUtil.Callback as DiffCallbackBase
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

class FeatureDiffCallback(
    private val oldData: RecyclerView.Adapter<*>,
    private val newItems: List<Any>,
    private val type: Int
) : DiffCallbackBase() {

    override fun getOldListSize(): Int = when (type) {
        0 -> (oldData as SettingsAdapter).dataList.size
        1 -> (oldData as SettingsAdapter).dataList.size
        2 -> (oldData as DateRangeAdapter).ranges.size
        else -> (oldData as SettingsAdapter).dataList.size
    }

    override fun getNewListSize(): Int = newItems.size

    /**
     * For 0 and 1, item identity is the same test as content. 2 never matches, so every range is
     * removed and inserted. Other types match on the whole SportFilterItem, while their contents
     * compare only sport.
     */
    override fun areItemsTheSame(oldItemPos: Int, newItemPos: Int): Boolean = when (type) {
        0 -> areContentsTheSame(oldItemPos, newItemPos)
        1 -> areContentsTheSame(oldItemPos, newItemPos)
        2 -> false
        else -> (oldData as SettingsAdapter).dataList[oldItemPos] as SportFilterItem == newItems[newItemPos] as SportFilterItem
    }

    override fun areContentsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
        return when (type) {
            0 -> (oldData as SettingsAdapter).dataList[oldItemPos] === newItems[newItemPos]
            1 -> (oldData as SettingsAdapter).dataList[oldItemPos] == newItems[newItemPos]
            2 -> {
                val old = (oldData as DateRangeAdapter).ranges[oldItemPos] as DateRange
                val new = newItems[newItemPos] as DateRange
                old == new
            }
            else -> {
                // A changed selected flag with the same sport still counts as the same contents.
                val old = (oldData as SettingsAdapter).dataList[oldItemPos] as SportFilterItem
                val new = newItems[newItemPos] as SportFilterItem
                old.sport == new.sport
            }
        }
    }
}
