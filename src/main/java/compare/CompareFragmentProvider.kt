/*
 * Acts as a no-argument function that returns one fragment dependency chosen by index: the
 * activity's view-model store, extras or factory (0–2), the fragment's arguments (3), or otherwise
 * the fragment itself.
 */
package compare

import nu.veldezo.event_core.feature.plus.compare.event.CompareToEventFragment

class CompareFragmentProvider(
    private val fragment: CompareToEventFragment,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            // A null argument bundle throws instead of returning null.
            3 -> fragment.getArguments() ?: throw IllegalStateException(
                "Fragment " + fragment + " has null arguments"
            )

            else -> fragment
        }
    }
}
