/*
 * Returns the host activity's view model store for strategy 0, its default creation extras for 1,
 * its default factory for 2, and the fragment itself for any other value.
 */
package app.mireria

import nu.veldezo.event_core.feature.events_overview.MireRiaFragment

internal class FragmentViewModelLookup(
    private val fragment: MireRiaFragment,
    private val strategy: Int,
) : () -> Any {
    override fun invoke(): Any = when (strategy) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
