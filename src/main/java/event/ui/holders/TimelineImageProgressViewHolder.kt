package event.ui.holders

import viewbinding.BottomBarBinding
import items.AdapterItem

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.lzyzsd.circleprogress.DonutProgress

import event.state.EventState
import nu.veldezo.event_core.feature.timeline.TimelineFragment

import app.ui.compose.Callback
import app.ui.helpers.AppHelpers

import androidx.recyclerview.widget.RecyclerView.ViewHolder as o0_2

class TimelineImageProgressViewHolder(
    private val binding: BottomBarBinding,
    lifecycleOwner: TimelineFragment,
    onItemClick: (Int) -> Unit,
) : o0_2(binding.root as ConstraintLayout), Callback {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var timelineItem: AdapterItem

    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner = lifecycleOwner

    init {
        AppHelpers.setOnClick(this, onItemClick)
        (binding.titleOrProgress as DonutProgress).finishedStrokeColor = EventState.getEventSecondaryColor()
    }

    /**
     * Empties the image so a recycled row shows nothing from its previous item.
     */
    override fun dismiss() {
        val image = binding.image as ImageView
        j6.i_2.B(image).a()

        (binding.image as ImageView).setImageDrawable(null)
    }
}
