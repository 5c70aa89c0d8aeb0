/*
 * Holds a participant row with a live-tracking button and a progress ring. Row clicks go to
 * onItemClick. AppUtils.setVisibleForFeatures sets the button's visibility for LIVE_TRACKING, and
 * the button's action calls onLiveClick.
 */
package event.ui.holders

import Lc.ParticipantBinding

import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton

import com.github.lzyzsd.circleprogress.DonutProgress

import nu.veldezo.event_core.global.Feature

import app.ui.compose.Callback
import app.ui.helpers.AppHelpers
import app.util.AppUtils
import event.state.EventState

import recycler.BaseViewHolder as o0_2

class LiveTrackingButtonViewHolder(
    val binding: ParticipantBinding,
    onItemClick: (Int) -> Unit,
    onLiveClick: (Int) -> Unit,
) : o0_2(binding.root), Callback {

    init {
        AppHelpers.setOnClick(this, onItemClick)
        // bindingAdapterPosition is read when the button is tapped, not in init, so the callback
        // gets the position of the row bound at that moment.
        AppUtils.setVisibleForFeatures(
            binding.group as AppCompatButton,
            arrayOf(Feature.LIVE_TRACKING),
            true
        ) { onLiveClick(bindingAdapterPosition) }

        (binding.meta as DonutProgress).finishedStrokeColor = EventState.getEventColor()
    }

    override fun dismiss() {
        val image = binding.image as ImageView
        j6.i_2.B(image).a()

        (binding.image as ImageView).setImageDrawable(null)
    }
}
