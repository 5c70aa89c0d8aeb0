/*
 * Card holder whose item and action button both report to the adapter's click handler, the button
 * with action code 14 and this holder.
 */
package app.viewholder

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ActionClickListener
import app.explore.AdapterItemClickHandler
import app.ui.compose.Callback
import app.ui.helpers.AppHelpers
import bindings.CardBinding
import nu.veldezo.event_core.components.EventButton
import recycler.BaseViewHolder
import services.ViewRequests

class ImageViewHolder(
    val binding: CardBinding,
    clickHandler: AdapterItemClickHandler,
) : BaseViewHolder(binding.root as ConstraintLayout),
    Callback {

    override fun dismiss() {
        // The request tied to the image view is disposed before its drawable is cleared.
        ViewRequests.requestManagerFor(binding.content as ImageView).dispose()
        (binding.content as ImageView).setImageDrawable(null)
    }

    init {
        AppHelpers.bindItemClick(this, clickHandler)
        (binding.button as EventButton).setOnClickListener(
            ActionClickListener(
                14,
                clickHandler,
                this
            )
        )
    }
}
