/*
 * A RecyclerView list adapter whose mode is fixed by the constructor, not by per-row view types:
 * mode 0 shows sponsor images in card rows, and other modes show categories, each with a title, a
 * description and a nested sponsor grid. onCreateViewHolder looks up each required child view of
 * the new row and throws NullPointerException naming the first one missing. onBindViewHolder casts
 * the row item to Sponsor or SponsorCategory to match the mode. Row taps and nested selections
 * both pass the item to the one listener.
 */
package sponsor

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.auth.ItemClickTarget
import app.auth.LambdaDispatcher
import app.mellarel.DiffItemCallback
import sponsor.SponsorItemBinding as ActionBarBinding
import sponsor.SponsorCategoryBinding as DistanceItemBinding
import kotlin.Function1 as Callback
import com.google.android.gms.internal.measurement.N1
import imageloader.ImageLoaderHolder
import imageloader.RealImageLoader
import imagerequest.ImageRequestConfig
import imagerequest.ImageViewTarget
import imagetracking.ViewRequests
import recycler.BaseViewHolder
import recycler.ItemAdapter
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.SponsorCategory
import textutils.TextFormatting
import views.ViewFinder

// viewType 0 shows sponsors, viewType 1 shows sponsor categories
internal class SponsorAdapter private constructor(
    val viewType: Int,
    val listener: Callback<Any?, Any?>,
    callback: DiffItemCallback<Any>
) : ItemAdapter<Any, BaseViewHolder>(callback), ItemClickTarget {

    /**
     * A LambdaDispatcher listener gives mode 0 and SPONSOR_DIFF, so this adapter shows Sponsor
     * rows.
     */
    constructor(listener: LambdaDispatcher) : this(0, listener, SPONSOR_DIFF)
    /**
     * A SponsorListCallback listener gives mode 1 and CATEGORY_DIFF.
     */
    constructor(listener: SponsorListCallback) : this(1, listener, CATEGORY_DIFF)

    /** The categories list of the sponsor sheet: a tapped sponsor goes to [onSponsorClick]. */
    constructor(onSponsorClick: (Sponsor) -> Unit) : this(1, SponsorClick(onSponsorClick), CATEGORY_DIFF)

    /** The rows shown: setting them submits the new list. */
    var items: List<Any>
        get() = currentList
        set(value) = submitList(value)

    /** Shows [list] (diffed against the rows shown). */
    fun submitItems(list: List<Any>) = submitList(list)

    /** A tapped row: its item goes to the listener. */
    override fun onItemClick(position: Int) {
        // The position must lie within the currently shown list.
        listener(getItem(position))
    }

    /** An item chosen in a nested list goes to the listener. */
    override fun onItemSelected(item: Any?) {
        listener(item)
    }

    /** Hands a tapped sponsor to the sheet. */
    private class SponsorClick(private val onSponsorClick: (Sponsor) -> Unit) : (Any?) -> Any? {
        override fun invoke(sponsor: Any?): Any? = onSponsorClick(sponsor as Sponsor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // This branches on the adapter's own viewType property, not the parameter, so all holders
        // in one adapter are the same kind; any mode other than 0 builds category holders.
        return when (this.viewType) {
            0 -> {
                val callback = LambdaDispatcher(22, this)
                val view = N1.h(parent, 2131558751, parent, false)
                val imageView = ViewFinder.findChild(2131362706, view) as ImageView?
                if (imageView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362706)
                    )
                }
                // The row root is cast to CardView, and that cast fails if the layout root is a
                // different view type.
                val binding = ActionBarBinding(11, view as CardView, imageView)
                SponsorViewHolder(binding, callback)
            }

            else -> {
                val callback = LambdaDispatcher(23, this)
                val view = N1.h(parent, 2131558752, parent, false)
                // missingId is set to each id before that id is looked up, so the exception below
                // names the first child absent; for example, a found title with no list reports
                // 2131363148.
                var missingId = 2131362331
                val firstTextView = ViewFinder.findChild(2131362331, view) as TextView?
                if (firstTextView != null) {
                    missingId = 2131363148
                    val recyclerView = ViewFinder.findChild(2131363148, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131363552
                        val secondTextView = ViewFinder.findChild(2131363552, view) as TextView?
                        if (secondTextView != null) {
                            val binding = DistanceItemBinding(
                                view as ConstraintLayout,
                                firstTextView,
                                recyclerView,
                                secondTextView,
                                16
                            )
                            // The method returns only when all three children exist; every other
                            // path reaches the throw.
                            return CategoryViewHolder(binding, callback)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // The holder cast assumes it was created by this adapter in the same mode.
                val sponsorHolder = holder as SponsorViewHolder
                val sponsor = getItem(position) as Sponsor
                val binding = sponsorHolder.binding
                // Cancelling the request tracked for this ImageView and clearing its drawable
                // means a recycled row starts empty instead of keeping the previous sponsor's
                // image.
                ViewRequests.of(binding.child as ImageView).cancel()
                val imageView = binding.child as ImageView
                imageView.setImageDrawable(null)
                val imageUrl = sponsor.imageUrl
                val imageLoader = ImageLoaderHolder.get(imageView.context)
                val requestConfig = ImageRequestConfig(imageView.context)
                // The request takes the sponsor's imageUrl as its data and this ImageView as its
                // target, and is then built and enqueued on the loader for this context.
                requestConfig.data = imageUrl
                ImageViewTarget.into(requestConfig, imageView)
                val request = requestConfig.build()
                (imageLoader as RealImageLoader).enqueue(request)
            }

            else -> {
                val categoryHolder = holder as CategoryViewHolder
                val category = getItem(position) as SponsorCategory
                val description = category.description
                val title = category.title
                val binding = categoryHolder.binding
                val layoutManager = categoryHolder.layoutManager
                val sponsors = category.sponsors
                // A category with one sponsor (or none) uses one column, and one with two or more
                // uses two; for example, 3 sponsors give spanCount 2.
                layoutManager.spanCount = if (sponsors.size > 1) 2 else 1
                (binding.primaryText as TextView).visibility =
                    if (title != null && title.length != 0) View.VISIBLE else View.GONE
                (binding.primaryText as TextView).text = title
                // The nested grid is re-diffed against this category's sponsors on every bind.
                categoryHolder.adapter.submitItems(sponsors)
                val descriptionView = binding.secondaryText as TextView
                descriptionView.visibility =
                    if (description != null && description.length != 0) View.VISIBLE else View.GONE
                // A null description hides the view and leaves its old text as it was, while an
                // empty one is still formatted but stays hidden.
                if (description != null) {
                    TextFormatting.setFormattedText(descriptionView, description)
                }
            }
        }
    }

    companion object {
        /**
         * Each mode has one diff callback, and every adapter of that mode shares it.
         */
        val SPONSOR_DIFF = DiffItemCallback<Any>(5)
        val CATEGORY_DIFF = DiffItemCallback<Any>(6)
    }
}
