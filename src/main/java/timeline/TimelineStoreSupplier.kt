/*
 * Supplies, by kind, the host activity's view model store (0), creation extras (1) or factory (2),
 * else the fragment itself; kinds 0 to 2 throw when detached.
 */
package timeline

import nu.veldezo.event_core.feature.timeline.TimelineFragment

class TimelineStoreSupplier(
    private val fragment: TimelineFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }

}
