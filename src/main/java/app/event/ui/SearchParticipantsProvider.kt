/*
 * Zero-argument supplier whose `kind` picks what it returns: the host activity's ViewModelStore,
 * its default creation extras, its default factory, or otherwise the fragment itself.
 */
package app.event.ui

import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment
import kotlin.jvm.internal.Lambda

class SearchParticipantsProvider(
    val fragment: SearchParticipantsFragment,
    val kind: Int
) : Lambda<Any>(0), () -> Any {
    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
