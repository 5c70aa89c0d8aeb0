/*
 * Returns one value from a fragment when invoked, chosen by kind. Kinds 0 to 2 give the activity's
 * view model store, creation extras and factory. Kind 3 gives the fragment's arguments, and any
 * other kind gives the fragment itself.
 */
package app.compare3

import kotlin.jvm.functions.Function0 as Provider
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.plus.compare.myfavourites.CompareToMyFavouritesFragment

class FragmentProviderLambda(
    @JvmField val fragment: CompareToMyFavouritesFragment,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Provider<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> {
                // Kind 3 never returns null: a fragment without arguments throws instead.
                val arguments = fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
                arguments
            }
            else -> fragment
        }
    }
}
