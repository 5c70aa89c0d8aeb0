package app.listeners

import androidx.datastore.preferences.protobuf.y0_2
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment

/**
 * Producers for the replay view models: 0 to 2 come from the host activity,
 * 3 is a back stack entry of the fragment's navigation, anything else is the fragment itself.
 */
class ReplayActivityProvider(
    val fragment: RaceReplayFullScreenFragment,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {

    /**
     * Kinds 0 to 2 call requireActivity, which throws if the fragment is not attached. They tie
     * the view models to the activity's store, not the fragment's.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> y0_2.q(fragment).g(2131363589)
            else -> fragment
        }
    }
}
