/*
 * Shows explore header components in a RecyclerView list, each as one of two card layouts: an
 * image card or a map card. getItemViewType maps each item's subtype to a view type, and
 * onCreateViewHolder inflates the matching layout, failing fast when a required child view is
 * absent. onBindViewHolder then fills the holder's binding from the item at that position. Both
 * cards share the title, subtitle and button logic; the image card queues an image load, while the
 * map card draws route points and markers. onViewRecycled dismisses holders and clears the map
 * before reuse.
 */
package app.explore

import recycler.BaseViewHolder
import recycler.ItemAdapter
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.CardBinding
import com.google.android.gms.internal.measurement.N1
import com.google.android.gms.maps.MapView
import app.ui.compose.Callback
import imagerequest.ImageRequestBuilder
import imagerequest.ImageRequestBuilders
import images.ImageLoaders
import app.mellarel.DiffItemCallback
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.HeaderButtonColor
import utils.ContextUtils
import app.viewholder.ImageViewHolder
import app.viewholder.MapViewHolder
import views.ViewFinder

class ExploreHeaderAdapter(val listener: ExploreFragmentAction) :
    ItemAdapter<ExploreHeaderComponent, BaseViewHolder>(ITEM_CALLBACK) {

    /** The header at [position]; open to the holders' click handler. */
    public override fun getItem(position: Int): ExploreHeaderComponent = super.getItem(position)

    /**
     * The when has no else branch because it is exhaustive over the header's subtypes, so a new
     * subtype will not compile until it gets a view type here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ExploreHeaderComponent.Image -> VIEW_TYPE_IMAGE
            is ExploreHeaderComponent.Map -> VIEW_TYPE_MAP
        }
    }

    /**
     * The holder class created here follows viewType, and onBindViewHolder relies on that pairing
     * to pick its branch and cast the item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // reports the first child view that is missing from the inflated layout
        fun missingView(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        return when (viewType) {
            VIEW_TYPE_IMAGE -> {
                val onClick = { position: Int ->
                    listener.onHeaderImageClick(getItem(position) as ExploreHeaderComponent.Image)
                }
                val view = N1.h(parent, 2131558672, parent, false)
                // missingView returns Nothing, so each elvis throws on a missing child and lets
                // the result be typed non-null; lookups run in order, so only the first absent
                // child is named in the exception.
                val button = ViewFinder.findChildViewById(2131362119, view) as EventButton?
                    ?: missingView(view, 2131362119)
                val image = ViewFinder.findChildViewById(2131362706, view) as ImageView?
                    ?: missingView(view, 2131362706)
                val card = ViewFinder.findChildViewById(2131362707, view) as CardView?
                    ?: missingView(view, 2131362707)
                val space = ViewFinder.findChildViewById(2131363358, view) as Space?
                    ?: missingView(view, 2131363358)
                val firstTextView = ViewFinder.findChildViewById(2131363439, view) as TextView?
                    ?: missingView(view, 2131363439)
                val secondTextView = ViewFinder.findChildViewById(2131363552, view) as TextView?
                    ?: missingView(view, 2131363552)
                // The argument order differs between the two CardBinding calls (image before card
                // here, card before map view below), so reordering lookups must keep each
                // constructor's order.
                ImageViewHolder(
                    binding = CardBinding(
                        view as ConstraintLayout, button, image, card, space, firstTextView, secondTextView, 7
                    ),
                    clickHandler = AdapterItemClickHandler(this, 0)
                )
            }

            VIEW_TYPE_MAP -> {
                val onClick = { position: Int ->
                    listener.onHeaderImageClick(getItem(position) as ExploreHeaderComponent.Map)
                }
                val view = N1.h(parent, 2131558673, parent, false)
                val button = ViewFinder.findChildViewById(2131362119, view) as EventButton?
                    ?: missingView(view, 2131362119)
                val card = ViewFinder.findChildViewById(2131362815, view) as CardView?
                    ?: missingView(view, 2131362815)
                val mapView = ViewFinder.findChildViewById(2131362821, view) as MapView?
                    ?: missingView(view, 2131362821)
                val space = ViewFinder.findChildViewById(2131363358, view) as Space?
                    ?: missingView(view, 2131363358)
                val firstTextView = ViewFinder.findChildViewById(2131363439, view) as TextView?
                    ?: missingView(view, 2131363439)
                val secondTextView = ViewFinder.findChildViewById(2131363552, view) as TextView?
                    ?: missingView(view, 2131363552)
                // The button, space and two text views use the same ids in both layouts; only the
                // card and the MapView differ from the image card.
                MapViewHolder(
                    binding = CardBinding(
                        view as ConstraintLayout, button, card, mapView, space, firstTextView, secondTextView, 8
                    ),
                    clickHandler = AdapterItemClickHandler(this, 1)
                )
            }

            else -> android.support.v4.media.session.c_2.h(parent)
        }
    }

    /**
     * Each branch casts the item at position to the subtype matching the holder; a holder paired
     * with the wrong item type would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> with(holder) {
                (getItem(position) as ExploreHeaderComponent.Image).run {
                    // dismiss() runs before any view is rebound, as onViewRecycled also does for
                    // Callback holders.
                    dismiss()
                    with(binding) {
                        // Example: an empty imageUrl sets the panel to GONE, and the next
                        // statement then hides the space too.
                        cardHeaderImagePanel.visibility = if (imageUrl.isNotEmpty()) View.VISIBLE else View.GONE
                        // This reads the visibility that was just set, so it must stay after the
                        // panel assignment.
                        exploreImageSpace.visibility =
                            if (cardHeaderImagePanel.visibility == View.VISIBLE) View.VISIBLE else View.GONE

                        // The request is built and queued even when the panel is hidden, with
                        // eventHeaderImage as its target and a loading placeholder from the item
                        // view's context.
                        val imageLoader = ImageLoaders.get(eventHeaderImage.context)
                        val request = ImageRequestBuilder(eventHeaderImage.context)
                        request.data = imageUrl
                        ImageRequestBuilders.target(request, eventHeaderImage)
                        ImageRequestBuilders.placeholder(request, ContextUtils.loadingPlaceholder(itemView.context))
                        imageLoader.enqueue(request.build())

                        // A null or empty subtitle hides the line, but the text is still assigned,
                        // so a recycled view never keeps the previous item's subtitle.
                        eventHeaderTextLine2.visibility =
                            if (!this@run.subtitle.isNullOrEmpty()) View.VISIBLE else View.GONE
                        eventHeaderTextLine2.text = this@run.subtitle

                        // The title follows the same rule: it is hidden when null or empty.
                        eventHeaderTextLine1.visibility =
                            if (!this@run.title.isNullOrEmpty()) View.VISIBLE else View.GONE
                        eventHeaderTextLine1.text = this@run.title

                        eventHeaderButton.text = buttonText
                        // The text color is resolved from buttonColor against the root's context;
                        // the icon tint below resolves iconColor the same way.
                        eventHeaderButton.setTextColor(HeaderButtonColor.resolveColor(root.context, buttonColor))

                        // Reading icon once into a local lets the null check and its use see the
                        // same value and allows the smart cast.
                        val buttonIcon = icon
                        if (buttonIcon != null) {
                            eventHeaderButton.setIconResource(buttonIcon.imageRes)
                            eventHeaderButton.iconTint =
                                ColorStateList.valueOf(HeaderButtonColor.resolveColor(root.context, iconColor))
                        } else {
                            // Clearing the icon keeps a recycled button from showing the icon of
                            // the item it last held.
                            eventHeaderButton.icon = null
                        }

                        // The background tint is built from backgroundColor without a context,
                        // unlike the text and icon colors.
                        eventHeaderButton.backgroundTintList = HeaderButtonColor.toColorStateList(backgroundColor)
                    }
                }
            }

            is MapViewHolder -> with(holder) {
                (getItem(position) as ExploreHeaderComponent.Map).run {
                    // A header with no race gets empty marker and route lists, never null.
                    mapMarkers = (race?.mapMarkers ?: emptyList())
                    routePoints = (race?.routePoints() ?: emptyList())
                    // The route and markers are drawn before visibility is set, so drawing runs
                    // even when the panel is then hidden.
                    drawOnMap(routePoints, mapMarkers)
                    with(binding) {
                        // The panel and space depend only on routePoints, so markers without a
                        // route still hide the card. Example: a null race gives an empty route,
                        // and both views become GONE.
                        cardHeaderImagePanel.visibility = if (routePoints.isNotEmpty()) View.VISIBLE else View.GONE
                        exploreImageSpace.visibility = if (routePoints.isNotEmpty()) View.VISIBLE else View.GONE

                        eventHeaderTextLine2.visibility =
                            if (!this@run.subtitle.isNullOrEmpty()) View.VISIBLE else View.GONE
                        eventHeaderTextLine2.text = this@run.subtitle

                        eventHeaderTextLine1.visibility =
                            if (!this@run.title.isNullOrEmpty()) View.VISIBLE else View.GONE
                        eventHeaderTextLine1.text = this@run.title

                        eventHeaderButton.text = buttonText
                        eventHeaderButton.setTextColor(HeaderButtonColor.resolveColor(root.context, buttonColor))

                        val buttonIcon = icon
                        if (buttonIcon != null) {
                            eventHeaderButton.setIconResource(buttonIcon.imageRes)
                            eventHeaderButton.iconTint =
                                ColorStateList.valueOf(HeaderButtonColor.resolveColor(root.context, iconColor))
                        } else {
                            eventHeaderButton.icon = null
                        }

                        eventHeaderButton.backgroundTintList = HeaderButtonColor.toColorStateList(backgroundColor)
                    }
                }
            }
        }
    }

    /**
     * The two checks are independent, so a map holder that is also a Callback gets both
     * treatments.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder is Callback) {
            holder.dismiss()
        }
        if (holder is MapViewHolder) {
            // map is nullable, and when no map is attached, neither call runs.
            holder.map?.clear()
            holder.map?.setMapType(0)
        }
    }

    companion object {
        // view types are the hash codes of "image" and "map"
        private const val VIEW_TYPE_IMAGE = 100313435
        private const val VIEW_TYPE_MAP = 107868

        /**
         * This diff callback is passed to ItemAdapter's constructor; it lives in the companion so
         * it exists before any adapter instance.
         */
        val ITEM_CALLBACK = DiffItemCallback<ExploreHeaderComponent>(29)
    }
}
