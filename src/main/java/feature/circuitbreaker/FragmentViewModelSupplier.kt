package feature.circuitbreaker

import kotlin.jvm.functions.Function0 as Provider
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment

/**
 * Supplies, depending on [kind], the host activity's view model store, its default creation extras,
 * its default view model factory, or the fragment itself.
 */
class FragmentViewModelSupplier(
    val fragment: CircuitBreakerDialogFragment,
    val kind: Int
) : Lambda<Any>(0), Provider<Any?> {

    /**
     * Kinds 0 to 2 call requireActivity, which throws IllegalStateException when the fragment is
     * detached; any other kind returns the fragment.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
