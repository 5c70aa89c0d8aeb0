/*
 * Hands out, by type code, the host activity's view-model store, creation extras or factory, the
 * fragment's arguments (throwing when they are null), or the fragment itself for any other code.
 */
package ranking

import app.core.Provider
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class FragmentSupplier(val fragment: SearchRankingFragment, val type: Int) :
    Provider {
    override fun provide(): Any {
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
