/*
 * Returns, by id, the host activity's view-model store (0), creation extras (1) or factory (2),
 * and for any other id the fragment.
 */
package app.event.ui

import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class FindParticipantsOwnerProvider(val fragment: FindParticipantsFragment, val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
