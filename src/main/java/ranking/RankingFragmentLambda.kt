/*
 * Supplies, by index, the hosting activity's ViewModelStore (0), its default creation extras (1)
 * or its default factory (2), the three parts needed to reach an activity-scoped view model. Any
 * other index returns the fragment itself.
 */
package ranking

import kotlin.jvm.internal.Lambda

import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingFragmentLambda(
    private val `fragment`: RankingListFragment,
    private val index: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                return `fragment`.requireActivity().viewModelStore
            }

            1 -> {
                return `fragment`.requireActivity().defaultViewModelCreationExtras
            }

            2 -> {
                return `fragment`.requireActivity().defaultViewModelProviderFactory
            }

            else -> {
                return `fragment`
            }
        }
    }
}
