/*
 * Supplies one value chosen by kind. Kinds 0 to 2 return the activity's ViewModelStore, default
 * creation extras and default provider factory, and these throw if the fragment is detached. Kind
 * 3 calls y0_2.q(fragment).g with graph_navigation, and other kinds return the arguments or throw
 * when they are null.
 */
package app.replay

import androidx.datastore.preferences.protobuf.y0_2
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment

class ReplayFragmentLambda(private val fragment: RaceReplayFragment, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().getViewModelStore()
            1 -> fragment.requireActivity().getDefaultViewModelCreationExtras()
            2 -> fragment.requireActivity().getDefaultViewModelProviderFactory()

            3 -> y0_2.q(fragment).g(R.id.graph_navigation)
            else -> fragment.arguments ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
        }
    }
}
