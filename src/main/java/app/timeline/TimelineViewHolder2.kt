package app.timeline

import Lc.ParticipantBinding
import kotlinx.coroutines.Job as JobHandle
import androidx.lifecycle.LifecycleOwner
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import recycler.BaseViewHolder

/**
 * ViewHolder used in the timeline
 */
class TimelineViewHolder2(@JvmField val binding: ParticipantBinding, lifecycleOwner: TimelineFragment) :
    BaseViewHolder(binding.root) {

    /**
     * Starts null, so a new holder has no job attached.
     */
    @JvmField
    var job: JobHandle? = null

    /**
     * The fragment is stored only through its LifecycleOwner view.
     */
    @JvmField
    val lifecycleOwner: LifecycleOwner = lifecycleOwner

    companion object {
        @JvmField
        val defaultViewType: Int = 0
    }
}
