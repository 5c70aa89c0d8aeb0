/*
 * Holds a participant image row. Init wires item clicks through AppHelpers.setOnClick, and
 * dismiss, from Callback, leaves the image view with no drawable.
 */
package event.ui.holders

import Lc.ParticipantBinding

import android.widget.ImageView

import app.ui.compose.Callback
import app.ui.helpers.AppHelpers

import recycler.BaseViewHolder as o0_2

class ImageViewHolder(
    val binding: ParticipantBinding,
    onItemClick: (Int) -> Unit,
) : o0_2(binding.root), Callback {

    init {
        AppHelpers.setOnClick(this, onItemClick)
    }

    override fun dismiss() {
        val image = binding.image as ImageView
        j6.i_2.B(image).a()

        (binding.image as ImageView).setImageDrawable(null)
    }
}
