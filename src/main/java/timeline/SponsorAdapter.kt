/*
 * Lists Sponsor items, each showing an image loaded from its URL and its category as a label. The
 * showLabels flag is fixed at construction and shows or hides the label and its divider together
 * on every row. Views are found by id when a holder is created. A click resolves the holder's
 * position to the current item before calling onSponsorClick.
 */
package timeline

import app.mellarel.DiffItemCallback
import coil3.SingletonImageLoader as ImageLoaderHolder
import app.event.binding.ImageTextLayoutBinding
import Vi.SponsorViewHolder
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.gms.internal.measurement.N1
import i5.ImageRequestBuilder
import i5.ImageRequests
import nu.veldezo.event_core.data.model.Sponsor
import recycler.BaseViewHolder
import recycler.ItemAdapter
import views.ViewFinder

class SponsorAdapter(
    val showLabels: Boolean,
    val onSponsorClick: (Sponsor) -> Unit,
) : ItemAdapter<Sponsor, BaseViewHolder>(itemCallback) {

    companion object {
        val itemCallback = DiffItemCallback<Sponsor>(9)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)

        // Only a SponsorViewHolder is bound; any other holder type passes through untouched.
        when (holder) {
            is SponsorViewHolder -> holder.binding.apply {
                // The request goes to the shared Coil loader, is enqueued and completes
                // asynchronously into this holder's image view.
                val imageLoader = ImageLoaderHolder.get(image.context)
                val request = ImageRequestBuilder(image.context).apply {
                    data = item.imageUrl
                    ImageRequests.target(this, image)
                }.build()
                imageLoader.enqueue(request)
                // The label text is set even when showLabels is false, so only visibility changes
                // with the flag.
                label.text = item.category

                label.isVisible = showLabels
                divider.isVisible = showLabels
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = N1.h(parent, 2131558759, parent, false)
        // As with each lookup below, id is left at the id that failed so the exception names that
        // view.
        var id = 2131362144
        if (ViewFinder.findChildViewById<CardView>(id, view) != null) {
            id = 2131362706
            val image = ViewFinder.findChildViewById<ImageView>(id, view)
            if (image != null) {
                id = 2131363552
                val label = ViewFinder.findChildViewById<TextView>(id, view)
                if (label != null) {
                    id = 2131363554
                    val divider = ViewFinder.findChildViewById<android.view.View>(id, view)
                    if (divider != null) {
                        val binding = ImageTextLayoutBinding(view as ConstraintLayout, image, label, divider, 2)
                        return SponsorViewHolder(binding) { position -> onSponsorClick(getItem(position as Int)) }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
