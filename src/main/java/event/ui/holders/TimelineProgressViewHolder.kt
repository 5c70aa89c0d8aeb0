package event.ui.holders

import app.event.binding.TimelineParticipantBinding
import items.AdapterItem

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.lzyzsd.circleprogress.DonutProgress

import event.state.EventState
import nu.veldezo.event_core.feature.timeline.TimelineFragment

import app.ui.compose.Callback
import app.ui.helpers.AppHelpers

import androidx.recyclerview.widget.RecyclerView.ViewHolder as o0_2

class TimelineProgressViewHolder(
    private val binding: TimelineParticipantBinding,
    lifecycleOwner: TimelineFragment,
    onItemClick: (Int) -> Unit
) : o0_2(binding.root as ConstraintLayout), Callback {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var timelineItem: AdapterItem

    /**
     * The fragment is kept only through its lifecycle owner type.
     */
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner = lifecycleOwner

    init {
        AppHelpers.setOnClick(this, onItemClick)
        (binding.progress as DonutProgress).finishedStrokeColor = EventState.getEventSecondaryColor()
    }

    override fun dismiss() {
        val image = binding.image
        j6.i_2.B(image).a()

        binding.image.setImageDrawable(null)
    }
}
