package mapping

import androidx.viewbinding.ViewBinding
import nu.veldezo.event_core.databinding.FragmentRaceListBottomSheetBinding
import nu.veldezo.event_core.databinding.FragmentRankingListBinding

/**
 * Runs when a screen's view binding is torn down, chosen by index: 4 the race list, 5 the ranking
 * list. The lists drop their adapters so the old views are not kept.
 */
class FilterSourceMapper(private val index: Int) : (ViewBinding) -> Unit {
    override fun invoke(binding: ViewBinding) {
        when (index) {
            4 -> (binding as FragmentRaceListBottomSheetBinding).recyclerView.adapter = null
            5 -> (binding as FragmentRankingListBinding).let {
                it.recyclerView.adapter = null
                it.recyclerViewHeader.adapter = null
            }
        }
    }
}
