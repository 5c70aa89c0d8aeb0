/*
 * Shows one featured list update as a row with an image, a title, a subtitle and a publish date.
 * bindFeatured first calls dismiss to empty the image. It then builds an image request for
 * item.imageUrl from the image view's context and hands it to the loader. Last, it fills the three
 * text views, formatting publishedFrom with the root's context.
 */
package event.ui.holders

import viewbinding.BottomBarBinding

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.compose.Callback
import app.ui.helpers.AppHelpers
import app.util.time.CoroutineUtils

import nu.veldezo.event_core.data.model.ListUpdate

import recycler.BaseViewHolder as o0_2

class FeaturedViewHolder(
    private val binding: BottomBarBinding,
    onClick: (Int) -> Unit,
) : o0_2(binding.root as ConstraintLayout), Callback {

    init {
        AppHelpers.setOnClick(this, onClick)
    }

    override fun dismiss() {
        val image = binding.image as ImageView
        j6.i_2.B(image).a()

        (binding.image as ImageView).setImageDrawable(null)
    }

    fun bindFeatured(item: ListUpdate.Featured) {
        // Clearing first keeps a recycled row from showing the previous item's image.
        dismiss()

        val image = binding.image as ImageView
        val imageLoader = S4.w_2.a(image.context)
        val builder = i5.d_2(image.context)
        builder.c = item.imageUrl
        i5.i_2.d(builder, image)
        val request = builder.a()
        (imageLoader as S4.t_2).a(request)

        (binding.titleOrProgress as TextView).text = item.title
        (binding.subtitle as TextView).text = item.subtitle
        (binding.date as TextView).text = CoroutineUtils.formatDateTime(
            item.publishedFrom,
            (binding.root as ConstraintLayout).context
        )
    }
}
