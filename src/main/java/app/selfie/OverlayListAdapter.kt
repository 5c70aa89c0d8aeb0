/*
 * Feeds the overlay pager: each SelfieOverlay becomes a page whose image is loaded from its URL,
 * and dynamic overlays also get a snapshot of the participant's overlay view drawn as a bitmap.
 * getItemViewType picks the page kind from isDynamic, onCreateViewHolder inflates and checks the
 * matching layout, and onBindViewHolder fills it. The participant field is shared state set from
 * outside, and it only affects dynamic pages bound after it is set.
 */
package app.selfie

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import app.util6.ItemDiffCallback
import app.ui.helpers.AppHelpers
import app.util3.AppUtils
import app.selfie.binding.DynamicOverlayBinding as BottomBarBinding
import app.selfie.binding.OverlayImageBinding as DistanceItemBinding
import com.google.android.gms.internal.measurement.N1
import event.state.EventState
import coil3.ImageLoader as DefaultImageLoader
import imageloading.ImageLoaderAccess
import imagerequest.RequestSetup
import imagerequest.ImageRequestConfig as RequestSpec
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SelfieOverlay
import recycler.AdapterConfig
import recycler.BaseViewHolder
import recycler.ItemAdapter
import views.ViewFinder as ViewLookup

class OverlayListAdapter(config: AdapterConfig) : ItemAdapter<Any, BaseViewHolder>(config) {

    /**
     * A null participant, or one without details, leaves the participant image untouched on
     * dynamic pages.
     */
    var participant: Participant? = null

    /** The overlay on page [position]; the pager's page callback reads it. */
    public override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * Dynamic overlays are type 0 and build an ImageOverlayViewHolder; every other overlay is type
     * 1 and builds an OverlayImageViewHolder.
     */
    override fun getItemViewType(position: Int): Int = if ((getItem(position) as SelfieOverlay).isDynamic) 0 else 1

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position) as SelfieOverlay

        when (holder) {
            is ImageOverlayViewHolder -> {
                val participant = participant
                val binding = holder.binding

                // Clears the previous request and image first, because holders are recycled
                // between pages.
                holder.dismiss()

                if (participant != null && participant.details != null) {
                    val overlayData = EventState.getOverlayData()
                    val context = (binding.root as FrameLayout).context
                    // The overlay view is built for this participant and rendered into a bitmap,
                    // so the page shows a still copy rather than a live view.
                    val overlayView = overlayData.getOverlayView(context, participant)
                    (binding.first as ImageView).setImageBitmap(AppUtils.captureViewBitmap(overlayView))
                }

                val overlayImage = binding.second as ImageView
                // The loader comes from the image's context, and the request is enqueued, so the
                // image arrives asynchronously and bind returns at once.
                val imageLoader = ImageLoaderAccess.imageLoader(overlayImage.context)
                val request = RequestSpec(overlayImage.context)
                request.data = item.imageUrl
                RequestSetup.target(request, overlayImage)
                // The progress drawable shows in the image view until the loader delivers the
                // image from the URL.
                RequestSetup.placeholder(request, AppHelpers.createProgressDrawable(holder.itemView.context))
                (imageLoader as DefaultImageLoader).enqueue(request.build())
            }

            is OverlayImageViewHolder -> {
                // Static overlays skip the participant snapshot and only load the overlay image.
                val image = holder.binding.image as ImageView
                val imageLoader = ImageLoaderAccess.imageLoader(image.context)
                val request = RequestSpec(image.context)
                request.data = item.imageUrl
                RequestSetup.target(request, image)
                RequestSetup.placeholder(request, AppHelpers.createProgressDrawable(holder.itemView.context))
                (imageLoader as DefaultImageLoader).enqueue(request.build())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // id starts at the last lookup's ID, and every earlier failure reassigns it, so reaching
        // the throw with it unchanged means only the overlay image was missing.
        var id = 2131362986
        if (viewType == 0) {
            val view = N1.h(parent, 2131558713, parent, false)
            val participantOverlay = ViewLookup.findChildViewById(2131362398, view) as ImageView?
            if (participantOverlay != null) {
                val progress = ViewLookup.findChildViewById(2131362795, view) as ProgressBar?
                if (progress != null) {
                    if ((ViewLookup.findChildViewById(2131362797, view) as FrameLayout?) != null) {
                        val overlayImage = ViewLookup.findChildViewById(2131362986, view) as ImageView?
                        if (overlayImage != null) {
                            val layout = view as FrameLayout
                            val binding = BottomBarBinding(layout, participantOverlay, progress, overlayImage, layout, 7)
                            return ImageOverlayViewHolder(binding)
                        }
                    } else {
                        id = 2131362797
                    }
                } else {
                    id = 2131362795
                }
            } else {
                id = 2131362398
            }
            // Any missing child aborts creation with the resource name of the first one absent,
            // checked in the order above.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // The type 1 layout has no participant image, so its checks start at the progress bar.
        val view = N1.h(parent, 2131558714, parent, false)
        val progress = ViewLookup.findChildViewById(2131362795, view) as ProgressBar?
        if (progress != null) {
            if ((ViewLookup.findChildViewById(2131362797, view) as FrameLayout?) != null) {
                val image = ViewLookup.findChildViewById(2131362986, view) as ImageView?
                if (image != null) {
                    val layout = view as FrameLayout
                    val binding = DistanceItemBinding(layout, progress, image, layout, 10)
                    return OverlayImageViewHolder(binding)
                }
            } else {
                id = 2131362797
            }
        } else {
            id = 2131362795
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(2)
    }
}
