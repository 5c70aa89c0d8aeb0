/*
 * Holds a participant row with an image and a progress ring. Init passes onItemClick to
 * AppHelpers.setOnClick with this holder, and dismiss empties the image.
 */
package event.ui.holders

import app.event.binding.ParticipantItemBinding

import app.ui.compose.Callback
import app.ui.helpers.AppHelpers
import event.state.EventState

import recycler.BaseViewHolder as o0_2

class DonutImageViewHolder(
    private val binding: ParticipantItemBinding,
    onItemClick: (Int) -> Unit,
) : o0_2(binding.root), Callback {

    init {
        AppHelpers.setOnClick(this, onItemClick)
        // The event colour is read once, when the holder is created, not on each bind.
        binding.progress.finishedStrokeColor = EventState.getEventColor()
    }

    override fun dismiss() {
        val image = binding.image
        j6.i_2.B(image).a()

        binding.image.setImageDrawable(null)
    }
}
