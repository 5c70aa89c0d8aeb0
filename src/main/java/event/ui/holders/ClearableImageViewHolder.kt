/*
 * Holds one image item row and keeps its binding and a position click callback; dismiss, from
 * Callback, leaves the image view with no drawable.
 */
package event.ui.holders

import Ug.SelfieItemBinding as ImageItemBinding

import app.ui.compose.Callback

import recycler.BaseViewHolder as o0_2

class ClearableImageViewHolder(
    val binding: ImageItemBinding,
    val onClick: (Int) -> Unit
) : o0_2(binding.root), Callback {

    override fun dismiss() {
        val image = binding.image
        j6.i_2.B(image).a()

        binding.image.setImageDrawable(null)
    }
}
