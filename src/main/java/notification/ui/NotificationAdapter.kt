/*
 * Shows a paged list whose items are headers, notification subclasses and marker strings.
 * getItemViewType maps each item to a view type number, onCreateViewHolder builds the matching
 * holder and gives it a NotificationClickHandler tagged for that subclass, and onBindViewHolder
 * casts the item back to the type its holder expects and fills the views. The type number, the
 * holder class, the click tag and the casts must stay in step across these methods and
 * NotificationClickHandler, or binding or clicking throws ClassCastException. Binding the loading
 * row asks the caller for the next page through onLoadMore.
 */
package notification.ui

import bindings.BottomBarBinding
import bindings.CardBinding
import layouts.CompactCardBinding
import coil3.ImageLoader as DefaultImageLoader
import coil3.SingletonImageLoader as ImageLoaderHolder
import app.dispatch2.ButtonCardViewHolder
import app.dispatch2.ButtonTextCardViewHolder
import app.dispatch2.CardViewHolder
import app.dispatch2.CompactCardViewHolder
import app.dispatch2.EventViewHolder
import app.dispatch2.FeatureGatedViewHolder
import app.dispatch2.LiveTrackingCardViewHolder
import app.dispatch2.TintedCardViewHolder
import app.util6.ItemDiffCallback
import callbacks.AdapterCallback
import com.google.android.gms.internal.measurement.N1
import event.state.EventState
import imageviews.ViewRequests
import app.list.holders.LoadNextHolder as LoadingViewHolder
import request.ImageRequestBuilder
import i5.ImageRequests
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.feature.notifications.NotificationHeader
import formatting.CoroutineUtils
import views.ViewFinder
import recycler.BaseViewHolder
import recycler.ItemAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView

/**
 * listener receives the tapped notification through NotificationClickHandler; onLoadMore is
 * invoked each time a LoadingViewHolder is bound, rebinds included.
 */
class NotificationAdapter(
    val listener: NotificationListener,
    val onClick: ActionListener,
    val onLoadMore: ActionListener
) : ItemAdapter<Any, BaseViewHolder>(DIFF_CALLBACK) {

    /** The item at [position], for the click handlers that act on it. */
    public override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * Strings are markers: exactly "load_next" gives type 2 and any other string gives type 3.
     * Each notification subclass has its own fixed number, which must equal a branch in
     * onCreateViewHolder. An unknown item gives -1, which, like 2, falls to that method's else
     * branch. Example: a Notification.Article yields -732377866, so it gets a
     * TintedCardViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is String -> if (item == "load_next") 2 else 3
        is NotificationHeader -> 1
        is Notification.General -> -80148248
        is Notification.OfficialResults -> 1677025954
        is Notification.ParticipantStarted -> -1451494539
        is Notification.ParticipantPassed -> -1535193348
        is Notification.ParticipantFinished -> 257846270
        is Notification.Article -> -732377866
        else -> -1
    }

    /**
     * Each branch pairs a holder class with the click tag whose cast in NotificationClickHandler
     * names the same notification subclass. For example, -80148248 goes with tag 0 and
     * Notification.General, and -732377866 goes with tag 5 and Notification.Article.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                // A null result fails at once with the message "rootView". The view is then cast
                // to TextView, so the header layout's root must itself be a TextView, which serves
                // as both binding root and title.
                val view = N1.h(parent, 2131558708, parent, false) ?: throw NullPointerException("rootView")
                val textView = view as TextView
                CompactCardViewHolder(CompactCardBinding(textView, textView, 2))
            }
            // Reached by every string item other than "load_next".
            3 -> EventViewHolder(
                BottomBarBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                AdapterCallback(9, this@NotificationAdapter)
            )
            -80148248 -> CardViewHolder(
                CardBinding.inflate(LayoutInflater.from(parent.context), parent),
                NotificationClickHandler(this@NotificationAdapter, 0)
            )
            // Unlike the other subclasses, this branch binds the card's six children one by one
            // instead of through a CardBinding factory.
            1677025954 -> {
                val clickHandler = NotificationClickHandler(this@NotificationAdapter, 1)
                val view = N1.h(parent, 2131558709, parent, false)
                // Bind the card views by id, remembering which one is missing
                var missingId = 2131362119
                // missingId is set just before each lookup, so at the first null result it still
                // holds that lookup's id. Example: a button that is found but an image that is not
                // leaves 2131362706 for the throw below.
                val button = ViewFinder.findChildViewById(2131362119, view) as AppCompatButton?
                if (button != null) {
                    missingId = 2131362706
                    val image = ViewFinder.findChildViewById(2131362706, view) as ImageView?
                    if (image != null) {
                        missingId = 2131362724
                        val readIcon = ViewFinder.findChildViewById(2131362724, view) as ImageView?
                        if (readIcon != null) {
                            missingId = 2131363358
                            val space = ViewFinder.findChildViewById(2131363358, view) as Space?
                            if (space != null) {
                                missingId = 2131363533
                                val textView = ViewFinder.findChildViewById(2131363533, view) as TextView?
                                if (textView != null) {
                                    missingId = 2131363552
                                    val secondTextView = ViewFinder.findChildViewById(2131363552, view) as TextView?
                                    if (secondTextView != null) {
                                        // The binding is built only after all six children were
                                        // found, and the inflated root must be a CardView or this
                                        // cast fails.
                                        val root = view as CardView
                                        return ButtonCardViewHolder(
                                            CardBinding(root, button, image, readIcon, space, textView, secondTextView, 11),
                                            clickHandler
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the remembered
                // id into a readable name for the message.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            -1451494539 -> LiveTrackingCardViewHolder(
                CardBinding.inflateAttached(LayoutInflater.from(parent.context), parent),
                NotificationClickHandler(this@NotificationAdapter, 2)
            )
            -1535193348 -> FeatureGatedViewHolder(
                CardBinding.inflateAttached(LayoutInflater.from(parent.context), parent),
                NotificationClickHandler(this@NotificationAdapter, 3)
            )
            257846270 -> ButtonTextCardViewHolder(
                CardBinding.inflateAttached(LayoutInflater.from(parent.context), parent),
                NotificationClickHandler(this@NotificationAdapter, 4)
            )
            -732377866 -> TintedCardViewHolder(
                CardBinding.inflate(LayoutInflater.from(parent.context), parent),
                NotificationClickHandler(this@NotificationAdapter, 5)
            )
            else -> {
                LoadingViewHolder.VIEW_TYPE
                // View types 2 and -1, and any number not listed above, reach this branch, whose
                // result becomes the holder.
                android.support.v4.media.session.c_2.h(parent)
            }
        }
    }

    /**
     * The holder's class decides the cast, so the item at each position must have the type its
     * view type produced; a CompactCardViewHolder, for example, must get a NotificationHeader.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CompactCardViewHolder -> holder.binding.title.setText((item as NotificationHeader).textRes)
            is CardViewHolder -> with(item as Notification.General) {
                // Holders are reused, so the image view's pending request is disposed and its
                // drawable cleared before the new item is shown. Without this, the picture of a
                // previous item could stay visible while the new one loads.
                ViewRequests.requestManager(holder.binding.image as ImageView).dispose()
                val imageView = holder.binding.image as ImageView
                imageView.setImageDrawable(null)
                // The notification's own URL wins; otherwise the image of the event currently held
                // in EventState is used, and if both are null nothing is loaded. Example: a
                // General notification without imageUrl, shown while an event with an image is
                // current, displays the event's image.
                val imageUrl = this.imageUrl ?: (EventState.eventFlow.currentValue() as Event?)?.imageUrl
                imageUrl?.let {
                    // Coil's singleton loader for this context. The builder is handed to
                    // ImageRequests.target with imageView before being built and enqueued, so the
                    // picture arrives asynchronously after binding returns.
                    val imageLoader = ImageLoaderHolder.get(imageView.context)
                    val builder = ImageRequestBuilder(imageView.context)
                    builder.data = it
                    ImageRequests.target(builder, imageView)
                    (imageLoader as DefaultImageLoader).enqueue(builder.build())
                }
                // The image and the space beside it are shown or hidden together, depending on
                // whether a URL was found. The read icon below is visible only while readAt is
                // null.
                imageView.visibility = if (imageUrl != null) View.VISIBLE else View.GONE
                (holder.binding.space as Space).visibility = if (imageUrl != null) View.VISIBLE else View.GONE
                (holder.binding.title as TextView).text = title
                (holder.binding.subtitle as TextView).text = message
                (holder.binding.time as TextView).text =
                    CoroutineUtils.formatRelative(createdAt, (holder.binding.root as CardView).context)
                (holder.binding.readIcon as ImageView).visibility = if (readAt != null) View.GONE else View.VISIBLE
            }
            is ButtonCardViewHolder -> with(item as Notification.OfficialResults) {
                // Same image handling as the General branch, but this card has no message text.
                ViewRequests.requestManager(holder.binding.image as ImageView).dispose()
                val imageView = holder.binding.image as ImageView
                imageView.setImageDrawable(null)
                val imageUrl = this.imageUrl ?: (EventState.eventFlow.currentValue() as Event?)?.imageUrl
                imageUrl?.let {
                    val imageLoader = ImageLoaderHolder.get(imageView.context)
                    val builder = ImageRequestBuilder(imageView.context)
                    builder.data = it
                    ImageRequests.target(builder, imageView)
                    (imageLoader as DefaultImageLoader).enqueue(builder.build())
                }
                // Unlike the other cards, the time here comes from CoroutineUtils.format rather
                // than formatRelative, and the binding's subtitle slot is an ImageView that serves
                // as the readAt indicator.
                imageView.visibility = if (imageUrl != null) View.VISIBLE else View.GONE
                (holder.binding.space as Space).visibility = if (imageUrl != null) View.VISIBLE else View.GONE
                (holder.binding.title as TextView).text = title
                (holder.binding.time as TextView).text = CoroutineUtils.format(createdAt)
                (holder.binding.subtitle as ImageView).visibility = if (readAt != null) View.GONE else View.VISIBLE
            }
            is LiveTrackingCardViewHolder -> with(item as Notification.ParticipantStarted) {
                // In the participant cards, the binding's space slot is a TextView that holds the
                // participant's initials.
                val nameView = holder.binding.space as TextView
                ViewRequests.requestManager(holder.binding.image as ImageView).dispose()
                val imageView = holder.binding.image as ImageView
                imageView.setImageDrawable(null)
                // A null profile or avatarUrl skips the image load and leaves the initials
                // visible. With an avatar URL, the initials are hidden and the image is requested.
                val profile = participant.profile
                profile?.avatarUrl?.let {
                    val imageLoader = ImageLoaderHolder.get(imageView.context)
                    val builder = ImageRequestBuilder(imageView.context)
                    builder.data = it
                    ImageRequests.target(builder, imageView)
                    (imageLoader as DefaultImageLoader).enqueue(builder.build())
                }
                // Initials are set even when they will be hidden, so a recycled holder never keeps
                // a previous participant's text.
                nameView.text = participant.initials()
                nameView.visibility = if (profile?.avatarUrl == null) View.VISIBLE else View.GONE
                (holder.binding.title as TextView).text = title
                (holder.binding.time as TextView).text =
                    CoroutineUtils.formatRelative(createdAt, (holder.binding.root as CardView).context)
                (holder.binding.subtitle as ImageView).visibility = if (readAt != null) View.GONE else View.VISIBLE
            }
            is FeatureGatedViewHolder -> with(item as Notification.ParticipantPassed) {
                // Same binding as ParticipantStarted, against Notification.ParticipantPassed.
                val nameView = holder.binding.space as TextView
                ViewRequests.requestManager(holder.binding.image as ImageView).dispose()
                val imageView = holder.binding.image as ImageView
                imageView.setImageDrawable(null)
                val profile = participant.profile
                profile?.avatarUrl?.let {
                    val imageLoader = ImageLoaderHolder.get(imageView.context)
                    val builder = ImageRequestBuilder(imageView.context)
                    builder.data = it
                    ImageRequests.target(builder, imageView)
                    (imageLoader as DefaultImageLoader).enqueue(builder.build())
                }
                nameView.text = participant.initials()
                nameView.visibility = if (profile?.avatarUrl == null) View.VISIBLE else View.GONE
                (holder.binding.title as TextView).text = title
                (holder.binding.time as TextView).text =
                    CoroutineUtils.formatRelative(createdAt, (holder.binding.root as CardView).context)
                (holder.binding.subtitle as ImageView).visibility = if (readAt != null) View.GONE else View.VISIBLE
            }
            is ButtonTextCardViewHolder -> with(item as Notification.ParticipantFinished) {
                // Same participant binding again, for Notification.ParticipantFinished.
                val nameView = holder.binding.space as TextView
                ViewRequests.requestManager(holder.binding.image as ImageView).dispose()
                val imageView = holder.binding.image as ImageView
                imageView.setImageDrawable(null)
                val profile = participant.profile
                profile?.avatarUrl?.let {
                    val imageLoader = ImageLoaderHolder.get(imageView.context)
                    val builder = ImageRequestBuilder(imageView.context)
                    builder.data = it
                    ImageRequests.target(builder, imageView)
                    (imageLoader as DefaultImageLoader).enqueue(builder.build())
                }
                nameView.text = participant.initials()
                nameView.visibility = if (profile?.avatarUrl == null) View.VISIBLE else View.GONE
                (holder.binding.title as TextView).text = title
                (holder.binding.time as TextView).text =
                    CoroutineUtils.formatRelative(createdAt, (holder.binding.root as CardView).context)
                (holder.binding.subtitle as ImageView).visibility = if (readAt != null) View.GONE else View.VISIBLE
            }
            is TintedCardViewHolder -> with(item as Notification.Article) {
                // Article cards bind like General ones: own or event image, title, message,
                // relative time and the readAt indicator.
                ViewRequests.requestManager(holder.binding.image as ImageView).dispose()
                val imageView = holder.binding.image as ImageView
                imageView.setImageDrawable(null)
                val imageUrl = this.imageUrl ?: (EventState.eventFlow.currentValue() as Event?)?.imageUrl
                imageUrl?.let {
                    val imageLoader = ImageLoaderHolder.get(imageView.context)
                    val builder = ImageRequestBuilder(imageView.context)
                    builder.data = it
                    ImageRequests.target(builder, imageView)
                    (imageLoader as DefaultImageLoader).enqueue(builder.build())
                }
                imageView.visibility = if (imageUrl != null) View.VISIBLE else View.GONE
                (holder.binding.space as Space).visibility = if (imageUrl != null) View.VISIBLE else View.GONE
                (holder.binding.title as TextView).text = title
                (holder.binding.subtitle as TextView).text = message
                (holder.binding.time as TextView).text =
                    CoroutineUtils.formatRelative(createdAt, (holder.binding.root as CardView).context)
                (holder.binding.readIcon as ImageView).visibility = if (readAt != null) View.GONE else View.VISIBLE
            }
            is LoadingViewHolder -> onLoadMore.invoke()
        }
    }


    companion object {
        /**
         * One ItemDiffCallback, created with argument 5, is shared by every adapter through the
         * companion and handed to ItemAdapter's constructor.
         */
        val DIFF_CALLBACK = ItemDiffCallback(5)
    }
}
