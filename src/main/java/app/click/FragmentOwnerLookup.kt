/*
 * Returns, by kind, the hosting activity's view model store (0), creation extras (1) or default
 * factory (2), the fragment's arguments (3), or the fragment itself (4 or any other kind), reading
 * the value afresh on each invoke.
 */
package app.click

import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

/**
 * Owner lookup for [ParticipantDetailBottomSheetFragment].
 */
class FragmentOwnerLookup(
    private val receiver: ParticipantDetailBottomSheetFragment,
    private val kind: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> receiver.requireActivity().viewModelStore
        1 -> receiver.requireActivity().defaultViewModelCreationExtras
        2 -> receiver.requireActivity().defaultViewModelProviderFactory
        // Missing arguments throw here instead of yielding null.
        3 -> receiver.arguments ?: throw IllegalStateException("Fragment $receiver has null arguments")
        4 -> receiver
        else -> receiver
    }
}
