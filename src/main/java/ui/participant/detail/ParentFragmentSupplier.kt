/*
 * Supplies an object on demand, chosen by type: 0 yields the fragment's parent fragment, and any
 * other value yields a MellaRelStatsAdapter built on the fragment's view lifecycle owner.
 */
package ui.participant.detail

import app.mellarel.MellaRelStatsAdapter
import kotlin.jvm.functions.Function0 as Provider
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

class ParentFragmentSupplier(val fragment: ParticipantDetailAfterFragment, val type: Int) : Provider<Any?> {
    override fun invoke(): Any {
        return when (type) {
            0 -> fragment.requireParentFragment()
            else -> MellaRelStatsAdapter(fragment.viewLifecycleOwner)
        }
    }
}
