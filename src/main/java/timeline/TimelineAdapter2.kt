/*
 * Feeds a RecyclerView timeline whose rows are mixed objects: header enum values, marker strings,
 * lists of shortcuts or sponsors, and ListUpdate subtypes. getItemViewType maps each item to a
 * view type, and onCreateViewHolder builds a holder for that type, either from a layout whose
 * required children are checked one by one or from a ComposeView made in code. onBindViewHolder
 * switches on the holder's class, casts the item to what that holder expects, fills its views and
 * starts image loads on the shared Coil loader. Rows that are SavedStateViewHolder store their
 * layout-manager state in savedStates when recycled, and the shortcut and ratio list binds read it
 * back by position. The casts in the bind step depend on getItemViewType and onCreateViewHolder
 * agreeing, so those three methods have to change together.
 */
package timeline

import app.util4.DispatchingLambda
import Ah.EmptyStateViewHolder
import Bj.EmptyStateAction
import kotlin.Function1 as Callback
import kotlin.Function0 as Provider
import Ee.ViewExtensions
import app.ui.compose.Callback as DismissibleViewHolder
import F6.FeatureVisibility
import Hg.EventColors
import app.mellarel.DiffItemCallback
import Lc.ActionBarBinding
import Lc.HeaderBinding
import Lc.ParticipantBinding
import app.list.model.ChatRepository as CloseInfo
import app.list.model.ParticipantStatus as ComposeItem
import app.list.model.AutoRefreshController as SponsorItem
import O0.ComposableHelpers
import Qf.SponsorHolderFactory
import coil3.ImageLoader as DefaultImageLoader
import coil3.SingletonImageLoader as ImageLoaderHolder
import app.util4.DispatchingLambda as FeatureAction
import Ug.ParticipantItemBinding
import Ug.RecyclerBinding
import Ug.SelfieItemBinding
import event.ui.holders.ClearableImageViewHolder
import Vi.CloseInfoContent
import event.ui.holders.CloseInfoViewHolder
import Vi.ComposeContent
import Vi.ComposeViewHolder2
import event.ui.holders.FeaturedViewHolder
import Vi.HeaderViewHolder
import event.ui.holders.ImageViewHolder
import event.ui.holders.LiveTrackingButtonViewHolder
import Vi.NewsletterContent
import app.events.ui.NewsletterViewHolder
import Vi.ParticipantFinishedViewHolder
import event.ui.holders.RatioListViewHolder
import Vi.SavedStateViewHolder
import Vi.ShortcutListViewHolder
import Vi.SponsorViewHolder
import app.callbacks.ComposeContentLambda
import android.os.Parcelable
import app.race.ProgressPacer
import app.race.statusText
import android.support.v4.media.session.c_2
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.github.lzyzsd.circleprogress.DonutProgress
import com.google.android.gms.internal.measurement.F1_2
import com.google.android.gms.internal.measurement.N1
import com.google.android.gms.internal.measurement.c2_2
import d2.LayoutConstraints
import request.ImageRequestBuilder as ImageRequestConfig
import i5.ImageViewTarget
import kotlin.math.max
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import nu.veldezo.event_core.global.Feature
import oe.CollectionUtils
import oe.EmptyList
import r5.TimeFormatter
import recycler.BaseViewHolder
import recycler.ItemAdapter
import views.ViewFinder
import app.list.holders.LoadNextHolder as ActionHolder

/**
 * The profile, participant and selfie callbacks are plain one-argument lambdas. The newsletter,
 * sponsors and partners callbacks take no argument and are handed to the compose holders when they
 * are created. List diffing runs through DIFF_CALLBACK from the companion.
 */
class TimelineAdapter2(
    val onProfileClick: Callback<Any?, Any?>,
    val onParticipantClick: Callback<Any?, Any?>,
    onSponsorClick: TimelineAction?,
    onHeaderClick: TimelineAction?,
    val onSelfieClick: Callback<Any?, Any?>,
    val onNewsletterClick: Provider<Any?>,
    val onSponsorsClick: Provider<Any?>,
    val onPartnersClick: Provider<Any?>,
) : ItemAdapter<Any, BaseViewHolder>(DIFF_CALLBACK) {

    /**
     * A null onSponsorClick becomes a lambda that returns Unit, so callers can invoke it without a
     * null check. onHeaderClick stays nullable, and code that uses it calls it through ?.invoke.
     */
    val onSponsorClick: Provider<Any?> = onSponsorClick ?: { Unit }
    val onHeaderClick: Provider<Any?>? = onHeaderClick

    /**
     * Compose state flags, both starting false. updatesExpanded is read only in onCreateViewHolder
     * for UPDATES_VIEW_TYPE, so a holder keeps the value it was built with. headerExpanded is read
     * on every bind of a ComposeViewHolder, so a change reaches those rows once they are bound
     * again, for example after refresh.
     */
    val updatesExpanded = ComposableHelpers.mutableStateOf(false)
    val headerExpanded = ComposableHelpers.mutableStateOf(false)

    /**
     * Layout-manager states keyed by adapter position. onViewRecycled writes them and the shortcut
     * and ratio list binds read them. Because the key is the position and not the item, a stored
     * state is applied to whichever row is bound at that position next.
     */
    val savedStates = SparseArray<Parcelable>()

    /** The item at the position, for the row callbacks. */
    public override fun getItem(position: Int): Any = super.getItem(position)

    /** Binds every row again, so the rows read the expanded flags anew. */
    fun refresh() = notifyDataSetChanged()

    /**
     * The order of the branches matters. The UPDATES value is tested before any other
     * UpdateHeaderType, and "updates_empty" is tested before any other String. For example,
     * UpdateHeaderType.UPDATES gives UPDATES_VIEW_TYPE and any other header value gives
     * HEADER_VIEW_TYPE. Items that match no branch return 0, which onCreateViewHolder sends to its
     * else branch.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when {
            item is UpdateHeaderType && item == UpdateHeaderType.UPDATES -> UPDATES_VIEW_TYPE
            item is UpdateHeaderType -> HEADER_VIEW_TYPE
            item is String && item == "updates_empty" -> EMPTY_VIEW_TYPE
            item is String -> EMPTY_VIEW_TYPE2
            // A list is classed by its first element only. A leading ListShortcut gives
            // SHORTCUT_LIST_VIEW_TYPE. Anything else gives RATIO_LIST_VIEW_TYPE, and that includes
            // an empty list, where firstOrNull yields null.
            item is List<*> -> when (CollectionUtils.firstOrNull(item)) {
                is ListShortcut -> SHORTCUT_LIST_VIEW_TYPE
                else -> RATIO_LIST_VIEW_TYPE
            }
            // Sponsors and Partners split on the size of their sponsor list: more than one picks
            // the list type, and one or zero picks a single-sponsor holder. For example, 3
            // sponsors give SPONSOR_LIST_VIEW_TYPE and 1 gives SPONSOR_HOLDER_1_VIEW. CloseInfo
            // and ComposeItem are matched inside this ListUpdate branch, so they get their types
            // only when the item is also a ListUpdate. An unmatched ListUpdate returns 0.
            item is ListUpdate -> when (item) {
                is ListUpdate.Featured -> FEATURED_VIEW_TYPE
                is ListUpdate.General -> GENERAL_VIEW_TYPE
                is ListUpdate.ParticipantStarted -> STARTED_VIEW_TYPE
                is ListUpdate.ParticipantFinished -> FINISHED_VIEW_TYPE
                is ListUpdate.Sponsors -> if ((item as ListUpdate.Sponsors).getSponsors().size > 1) SPONSOR_LIST_VIEW_TYPE else SPONSOR_HOLDER_1_VIEW
                is ListUpdate.Partners -> if ((item as ListUpdate.Partners).getSponsors().size > 1) PARTNER_LIST_VIEW_TYPE else SPONSOR_HOLDER_2_VIEW

                is ListUpdate.Selfie -> SELFIE_VIEW_TYPE
                is ListUpdate.Newsletter -> NEWSLETTER_VIEW_TYPE
                is CloseInfo -> CLOSE_INFO_TYPE
                is ComposeItem -> COMPOSE_VIEW_TYPE
                else -> 0
            }
            else -> 0
        }
    }

    /**
     * Dispatch is on the holder's class, not on the view type, and each branch then casts the item
     * to the type that holder was built for. If a holder is bound to an item of another type, the
     * cast throws a ClassCastException. A holder class not listed here is left as it was.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is HeaderViewHolder -> {
                // The title comes from a string resource. The action label is shown only when the
                // type has directions. For example, if directions is null the action becomes GONE,
                // and if actionTextRes is also null its text is set to an empty string, so a
                // reused row does not keep an old label.
                val type = item as UpdateHeaderType
                val binding = holder.binding
                binding.title.setText(type.titleRes)
                val action = binding.action
                action.visibility = if (type.directions != null) View.VISIBLE else View.GONE
                action.text = type.actionTextRes?.let { actionRes -> binding.root.context.getString(actionRes) } ?: ""
            }
            is ComposeViewHolder -> {
                val type = item as UpdateHeaderType
                // headerExpanded is read at bind time. Toggling the flag shows up the next time
                // this row is bound, such as after refresh calls notifyDataSetChanged.
                val expanded = headerExpanded.value as Boolean

                // Each bind replaces the composition content with a new lambda that captures this
                // holder, header type and flag.
                holder.composeView.setContent(
                    ComposeContentLambda(745356065, HeaderContent(0, holder, type, expanded), true)
                )
            }
            is ShortcutListViewHolder -> {
                val items = item as List<ListShortcut>
                // The saved state, if any, is restored before the list is submitted. If nothing
                // was saved for this position, the layout manager keeps whatever state it already
                // had.
                savedStates[position]?.let { holder.layoutManager.onRestoreInstanceState(it) }
                holder.adapter.submitList(items)
            }
            is RatioListViewHolder -> {
                // Only a SponsorItem supplies entries. Any other item binds EmptyList.INSTANCE, so
                // the inner adapter shows no rows.
                val items = when (item) {
                    is SponsorItem -> item.getSponsors()
                    else -> EmptyList.INSTANCE
                }
                val layoutManager = holder.layoutManager
                savedStates[position]?.let { layoutManager.onRestoreInstanceState(it) }
                val spacing = holder.binding.root.resources.getDimensionPixelSize(2131166153)
                // The total spacing counts the gaps between entries. For example, 4 entries with a
                // 12px dimension give 3 × 12 = 36. With 0 or 1 entry it is 0, because max clamps
                // size - 1 at zero, which keeps an empty list from producing a negative width.
                layoutManager.totalSpacing = max(0, items.size - 1) * spacing
                holder.adapter.submitList(items)
            }
            is SponsorViewHolder -> {
                // Single-sponsor row: it takes the first sponsor, which fits the count of one or
                // fewer chosen in getItemViewType. The click handler is set again on every bind,
                // so it always carries the sponsor of the row currently shown.
                val sponsor = CollectionUtils.first((item as SponsorItem).getSponsors()) as Sponsor
                val binding = holder.binding
                ViewExtensions.setOnClick(holder) { holder.onClick(sponsor) }
                val image = binding.image
                val label = binding.label
                val imageUrl = sponsor.imageUrl
                // Image load pattern used across this method: build a request for the URL, point
                // it at the ImageView through ImageViewTarget, and enqueue it on the app-wide
                // loader. enqueue returns immediately and the image arrives later.
                val loader = ImageLoaderHolder.get(image.context)
                val request = ImageRequestConfig(image.context)
                request.data = imageUrl
                ImageViewTarget.into(request, image)
                (loader as DefaultImageLoader).enqueue(request.build())
                label.text = sponsor.category
                // The label and the divider are shown or hidden together, following the holder's
                // showLabel flag.
                val showLabel = holder.showLabel
                label.visibility = if (showLabel) View.VISIBLE else View.GONE
                binding.divider.visibility = if (showLabel) View.VISIBLE else View.GONE
            }
            is FeaturedViewHolder -> holder.bindFeatured(item as ListUpdate.Featured)
            is LiveTrackingButtonViewHolder -> {
                val started = item as ListUpdate.ParticipantStarted
                holder.dismiss()
                val participant = started.participant
                val profile = participant.profile
                val binding = holder.binding
                val profileButton = binding.frame as EventProfileStateButton
                val caption = binding.caption
                // setProfileState receives the whole participant, and the heading takes the
                // update's title, not the participant's name.
                profileButton.setProfileState(participant)
                (binding.heading as TextView).text = started.title
                // The avatar loads only when both the profile and its avatarUrl are non-null.
                // Otherwise this branch leaves the image view as it is.
                if (profile != null) {
                    val avatarUrl = profile.avatarUrl
                    if (avatarUrl != null) {
                        val avatar = binding.image as ImageView
                        val loader = ImageLoaderHolder.get(avatar.context)
                        val request = ImageRequestConfig(avatar.context)
                        request.data = avatarUrl
                        ImageViewTarget.into(request, avatar)
                        (loader as DefaultImageLoader).enqueue(request.build())
                    }
                }
                val trackButton = binding.group as AppCompatButton
                caption.text = participant.initials()
                // The initials caption shows whenever there is no avatar URL, including when
                // profile is null. For example, a profile with a URL starts a load and hides the
                // caption, while a null profile shows participant.initials().
                caption.visibility = if (profile?.avatarUrl == null) View.VISIBLE else View.GONE
                // ProgressPacer is built from the participant with a null second argument, and its
                // progress() value drives the donut.
                val progress = ProgressPacer(participant, null)
                (binding.meta as DonutProgress).setProgress(progress.progress())
                // The text color and the background tint both come from EventColors.primary(),
                // wrapped as a ColorStateList because backgroundTintList takes a state list.
                trackButton.setTextColor(ViewExtensions.toColorStateList(EventColors.primary()))
                trackButton.backgroundTintList = ViewExtensions.toColorStateList(EventColors.primary())
                binding.detail.text = TimeFormatter.relative(started.time, binding.root.context)
            }
            is ParticipantFinishedViewHolder -> {
                val finished = item as ListUpdate.ParticipantFinished
                holder.dismiss()
                val participant = finished.participant
                val binding = holder.binding
                val profileButton = binding.profileButton
                val root = binding.root
                val initials = binding.initials
                // The profile button is bound through FeatureVisibility with the LIVE_TRACKING
                // feature and a FeatureAction built around this finished update, so its action
                // carries the current item.
                FeatureVisibility.bind(profileButton, arrayOf(Feature.LIVE_TRACKING), true, FeatureAction(3, finished))
                val initialsText = participant.initials()
                val profile = participant.profile
                initials.text = initialsText
                binding.title.text = finished.title
                if (profile != null) {
                    val avatarUrl = profile.avatarUrl
                    if (avatarUrl != null) {
                        val avatar = binding.avatar
                        val loader = ImageLoaderHolder.get(avatar.context)
                        val request = ImageRequestConfig(avatar.context)
                        request.data = avatarUrl
                        ImageViewTarget.into(request, avatar)
                        (loader as DefaultImageLoader).enqueue(request.build())
                    }
                }
                initials.visibility = if (profile?.avatarUrl == null) View.VISIBLE else View.GONE
                // This row uses the same ProgressPacer as the started row, but it also fills a
                // result line from the pacer's label and a detail line from the participant's
                // status text.
                val progress = ProgressPacer(participant, null)
                binding.progress.setProgress(progress.progress())
                binding.result.text = progress.label(root.context, null)
                binding.detail.text = participant.statusText()
                binding.time.text = TimeFormatter.relative(finished.time, root.context)
            }
            is ImageViewHolder -> {
                val general = item as ListUpdate.General
                holder.dismiss()
                val binding = holder.binding
                // Copying the container's current constraints before editing means only the
                // dimension ratio changes when the set is applied back.
                val constraints = LayoutConstraints()
                val container = binding.group as ConstraintLayout
                val card: View = binding.frame as CardView
                val image = binding.image as ImageView
                constraints.copyFrom(container)
                val imageUrl = general.imageUrl
                // With an image, the view whose ID matches the CardView lookup in
                // onCreateViewHolder gets a 1:1 ratio, and the card's height is set to 0.
                // ConstraintLayout then takes its height from its width, so a 320px-wide card
                // becomes 320px tall. Without an image, the ratio becomes "0", the image is GONE
                // and the card wraps its content.
                if (imageUrl != null) {
                    constraints.constraintFor(2131362144).layout.dimensionRatio = "1:1"
                    constraints.applyTo(container)
                    // setConstraintSet(null) runs after applyTo, and requestLayout makes sure the
                    // new ratio is measured on the next layout pass.
                    container.setConstraintSet(null)
                    container.requestLayout()
                    image.visibility = View.VISIBLE
                    card.layoutParams.height = 0
                    val loader = ImageLoaderHolder.get(image.context)
                    val request = ImageRequestConfig(image.context)
                    request.data = imageUrl
                    ImageViewTarget.into(request, image)
                    (loader as DefaultImageLoader).enqueue(request.build())
                } else {
                    constraints.constraintFor(2131362144).layout.dimensionRatio = "0"
                    constraints.applyTo(container)
                    container.setConstraintSet(null)
                    container.requestLayout()
                    image.visibility = View.GONE
                    card.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // The caption is visible only when the update is highlighted.
                binding.caption.visibility = if (general.highlighted) View.VISIBLE else View.GONE
                (binding.heading as TextView).text = general.title
                binding.detail.text = general.body
                val time = binding.meta as TextView
                time.text = TimeFormatter.relative(general.time, binding.root.context)
            }
            is ClearableImageViewHolder -> {
                val selfie = item as ListUpdate.Selfie
                holder.dismiss()
                val binding = holder.binding
                val image = binding.image
                val loader = ImageLoaderHolder.get(image.context)
                val request = ImageRequestConfig(image.context)
                request.data = selfie.imageUrl
                ImageViewTarget.into(request, image)
                (loader as DefaultImageLoader).enqueue(request.build())
                val root = binding.root
                binding.time.text = TimeFormatter.relative(selfie.time, root.context)
                // A clickable selfie gets the holder's click handler and returns early. Otherwise
                // the listener is cleared and clicking is turned off, because a reused root view
                // could still carry the listener from an earlier clickable selfie.
                if (selfie.clickable) {
                    ViewExtensions.setOnClick(holder, holder.onClick)
                    return
                }
                root.setOnClickListener(null)
                root.isClickable = false
            }
            is NewsletterViewHolder -> {
                // Each bind gives the composition new content that captures this newsletter item
                // and holder.
                val newsletter = item as ListUpdate.Newsletter
                holder.composeView.setContent(
                    ComposeContentLambda(-253241093, NewsletterContent(newsletter, holder), true)
                )
            }
            is CloseInfoViewHolder ->
                holder.composeView.setContent(
                    ComposeContentLambda(-317788326, CloseInfoContent(holder, 1), true)
                )
            is ComposeViewHolder2 ->
                holder.composeView.setContent(
                    ComposeContentLambda(-2019263934, ComposeContent(holder, 1), true)
                )
            is ActionHolder -> {
                onHeaderClick?.invoke()
            }
        }
    }

    /**
     * Before a view is reused, a SavedStateViewHolder stores its state under currentPosition, so
     * binding that position again restores it. Other holders get dismiss only if they are
     * DismissibleViewHolder. Because the checks use else-if, a holder that is both only saves its
     * state.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder is SavedStateViewHolder) {
            val position = holder.currentPosition()
            val state = holder.stateHolder().onSaveInstanceState()
            savedStates.put(position, state)
        } else if (holder is DismissibleViewHolder) {
            holder.dismiss()
        }
    }

    /**
     * Most layout branches look up each required child by ID in a fixed order, updating missingId
     * before each lookup. The first null result falls through to the throw, which names that ID's
     * resource. For example, in the header branch, if the first view is found but the second is
     * not, missingId already holds the second ID when the exception is built. View types with no
     * branch here, such as RATIO_LIST_VIEW_TYPE, EMPTY_VIEW_TYPE2 and 0, go to the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            HEADER_VIEW_TYPE -> {
                // Each row kind gets a ClickRouter built with this adapter and its own index.
                // Across this method the indexes 0 to 11 are each used exactly once.
                val onClick = ClickRouter(this, 0)
                val view = N1.h(parent, 2131558685, parent, false)
                // The action view is looked up first and the title second. Both must exist before
                // the LinearLayout root is cast and wrapped in HeaderBinding.
                var missingId = 2131361856
                val action = ViewFinder.find(2131361856, view) as TextView?
                if (action != null) {
                    missingId = 2131363479
                    val title = ViewFinder.find(2131363479, view) as TextView?
                    if (title != null) {
                        val layout = view as LinearLayout
                        return HeaderViewHolder(HeaderBinding(layout, action, title, 1), onClick)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            UPDATES_VIEW_TYPE -> {
                // The updates row is a ComposeView created from the parent's context. It receives
                // onSelfieClick and the current value of updatesExpanded.
                return ComposeViewHolder(
                    ComposeView(parent.context),
                    onSelfieClick,
                    updatesExpanded.value as Boolean,
                )
            }
            SHORTCUT_LIST_VIEW_TYPE -> {
                val onClick = ClickRouter(this, 7)
                val view = N1.h(parent, 2131558695, parent, false)
                // A null view throws with the message "rootView". The RecyclerView serves as both
                // the binding root and the list.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val recyclerView = view as RecyclerView
                return ShortcutListViewHolder(RecyclerBinding(recyclerView, recyclerView, 0), onClick)
            }
            EMPTY_VIEW_TYPE -> {
                // Four children are checked, but only the button goes into the binding. The image
                // and the two text views must exist, but they are not kept.
                val onAction = EmptyStateAction(24, this)
                val view = N1.h(parent, 2131558767, parent, false)
                var missingId = 2131362119
                val button = ViewFinder.find(2131362119, view) as EventButton?
                if (button != null) {
                    missingId = 2131362690
                    if ((ViewFinder.find(2131362690, view) as ImageView?) != null) {
                        missingId = 2131362855
                        if ((ViewFinder.find(2131362855, view) as TextView?) != null) {
                            missingId = 2131363552
                            if ((ViewFinder.find(2131363552, view) as TextView?) != null) {
                                val layout = view as FrameLayout
                                return EmptyStateViewHolder(ActionBarBinding(12, layout, button), onAction)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            SPONSOR_HOLDER_1_VIEW -> {
                // The single-sponsor and single-partner rows share SponsorHolderFactory. They
                // differ only in the boolean passed and the router index, 8 or 9.
                return SponsorHolderFactory.create(parent, true, ClickRouter(this, 8))
            }
            SPONSOR_HOLDER_2_VIEW -> {
                return SponsorHolderFactory.create(parent, false, ClickRouter(this, 9))
            }
            FEATURED_VIEW_TYPE -> {
                return F1_2.m(parent, ClickRouter(this, 10))
            }
            // The started row wires two routers, index 11 for the row and index 1 for the track
            // button. It checks nine views, and the two CardView lookups are verified but not
            // passed to ParticipantBinding.
            STARTED_VIEW_TYPE -> {
                val onClick = ClickRouter(this, 11)
                val onTrackClick = ClickRouter(this, 1)
                val view = N1.h(parent, 2131558765, parent, false)
                var missingId = 2131362144
                if ((ViewFinder.find(2131362144, view) as CardView?) != null) {
                    missingId = 2131362572
                    val profileButton = ViewFinder.find(2131362572, view) as EventProfileStateButton?
                    if (profileButton != null) {
                        missingId = 2131362706
                        val avatar = ViewFinder.find(2131362706, view) as ImageView?
                        if (avatar != null) {
                            missingId = 2131362709
                            if ((ViewFinder.find(2131362709, view) as CardView?) != null) {
                                missingId = 2131362752
                                val initials = ViewFinder.find(2131362752, view) as TextView?
                                if (initials != null) {
                                    missingId = 2131362793
                                    val trackButton = ViewFinder.find(2131362793, view) as AppCompatButton?
                                    if (trackButton != null) {
                                        missingId = 2131363004
                                        val progress = ViewFinder.find(2131363004, view) as DonutProgress?
                                        if (progress != null) {
                                            missingId = 2131363533
                                            val time = ViewFinder.find(2131363533, view) as TextView?
                                            if (time != null) {
                                                missingId = 2131363552
                                                val title = ViewFinder.find(2131363552, view) as TextView?
                                                if (title != null) {
                                                    val layout = view as ConstraintLayout
                                                    val binding = ParticipantBinding(
                                                        layout, profileButton, avatar, initials, trackButton,
                                                        progress, time, title
                                                    )
                                                    return LiveTrackingButtonViewHolder(binding, onClick, onTrackClick)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // The finished row checks fourteen views in order. The outer card, the barrier, two
            // text views and the avatar's CardView only have to exist. The other nine, plus the
            // root, go into ParticipantItemBinding.
            FINISHED_VIEW_TYPE -> {
                val onClick = ClickRouter(this, 2)
                val view = N1.h(parent, 2131558764, parent, false)
                var missingId = 2131362144
                if ((ViewFinder.find(2131362144, view) as CardView?) != null) {
                    missingId = 2131362372
                    val result = ViewFinder.find(2131362372, view) as TextView?
                    if (result != null) {
                        missingId = 2131362374
                        if ((ViewFinder.find(2131362374, view) as Barrier?) != null) {
                            missingId = 2131362375
                            if ((ViewFinder.find(2131362375, view) as TextView?) != null) {
                                missingId = 2131362377
                                val divider = ViewFinder.find<View>(2131362377, view)
                                if (divider != null) {
                                    missingId = 2131362396
                                    val detail = ViewFinder.find(2131362396, view) as TextView?
                                    if (detail != null) {
                                        missingId = 2131362397
                                        if ((ViewFinder.find(2131362397, view) as TextView?) != null) {
                                            missingId = 2131362572
                                            val profileButton = ViewFinder.find(2131362572, view) as EventProfileStateButton?
                                            if (profileButton != null) {
                                                missingId = 2131362706
                                                val avatar = ViewFinder.find(2131362706, view) as ImageView?
                                                if (avatar != null) {
                                                    missingId = 2131362709
                                                    if ((ViewFinder.find(2131362709, view) as CardView?) != null) {
                                                        missingId = 2131362752
                                                        val initials = ViewFinder.find(2131362752, view) as TextView?
                                                        if (initials != null) {
                                                            missingId = 2131363004
                                                            val progress = ViewFinder.find(2131363004, view) as DonutProgress?
                                                            if (progress != null) {
                                                                missingId = 2131363533
                                                                val time = ViewFinder.find(2131363533, view) as TextView?
                                                                if (time != null) {
                                                                    missingId = 2131363552
                                                                    val title = ViewFinder.find(2131363552, view) as TextView?
                                                                    if (title != null) {
                                                                        val layout = view as ConstraintLayout
                                                                        val binding = ParticipantItemBinding(
                                                                            layout, result, divider, detail,
                                                                            profileButton, avatar, initials,
                                                                            progress, time, title
                                                                        )
                                                                        return ParticipantFinishedViewHolder(binding, onClick)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // The general row requires a CardView, an inner ConstraintLayout and a LinearLayout.
            // Only the card is kept, and the root ConstraintLayout is passed in two binding
            // positions.
            GENERAL_VIEW_TYPE -> {
                val onClick = ClickRouter(this, 3)
                val view = N1.h(parent, 2131558763, parent, false)
                var missingId = 2131362144
                val card = ViewFinder.find(2131362144, view) as CardView?
                if (card != null) {
                    missingId = 2131362270
                    if ((ViewFinder.find(2131362270, view) as ConstraintLayout?) != null) {
                        missingId = 2131362271
                        if ((ViewFinder.find(2131362271, view) as LinearLayout?) != null) {
                            missingId = 2131362706
                            val image = ViewFinder.find(2131362706, view) as ImageView?
                            if (image != null) {
                                val layout = view as ConstraintLayout
                                missingId = 2131363388
                                val text = ViewFinder.find(2131363388, view) as TextView?
                                if (text != null) {
                                    missingId = 2131363439
                                    val description = ViewFinder.find(2131363439, view) as TextView?
                                    if (description != null) {
                                        missingId = 2131363533
                                        val time = ViewFinder.find(2131363533, view) as TextView?
                                        if (time != null) {
                                            missingId = 2131363552
                                            val title = ViewFinder.find(2131363552, view) as TextView?
                                            if (title != null) {
                                                val binding = ParticipantBinding(
                                                    layout, card, image, layout, text, description, time, title
                                                )
                                                return ImageViewHolder(binding, onClick)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // The sponsor list and partner list rows are built by the same call. They differ in
            // the boolean passed and the router index, 4 or 5.
            SPONSOR_LIST_VIEW_TYPE -> {
                return c2_2.k(parent, true, ClickRouter(this, 4))
            }
            PARTNER_LIST_VIEW_TYPE -> {
                return c2_2.k(parent, false, ClickRouter(this, 5))
            }
            // The selfie row checks its card first, then passes only the root, image and time into
            // SelfieItemBinding.
            SELFIE_VIEW_TYPE -> {
                val onClick = ClickRouter(this, 6)
                val view = N1.h(parent, 2131558766, parent, false)
                var missingId = 2131362144
                if ((ViewFinder.find(2131362144, view) as CardView?) != null) {
                    missingId = 2131362706
                    val image = ViewFinder.find(2131362706, view) as ImageView?
                    if (image != null) {
                        missingId = 2131363533
                        val time = ViewFinder.find(2131363533, view) as TextView?
                        if (time != null) {
                            val layout = view as ConstraintLayout
                            return ClearableImageViewHolder(SelfieItemBinding(layout, image, time), onClick)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // The compose rows are built in code. The newsletter and close-info holders get
            // lambdas that call onNewsletterClick and onSponsorsClick, while ComposeViewHolder2
            // receives onPartnersClick itself.
            NEWSLETTER_VIEW_TYPE -> {
                return NewsletterViewHolder(ComposeView(parent.context)) { onNewsletterClick() }
            }
            CLOSE_INFO_TYPE -> {
                return CloseInfoViewHolder(ComposeView(parent.context)) { onSponsorsClick() }
            }
            COMPOSE_VIEW_TYPE -> {
                return ComposeViewHolder2(ComposeView(parent.context), onPartnersClick)
            }
            else -> return c_2.h(parent)
        }
    }

    /**
     * View type IDs. Each must be distinct, because onCreateViewHolder tells rows apart only by
     * this number. None of them is 0, which getItemViewType returns for unmatched items.
     */
    companion object {
        private const val HEADER_VIEW_TYPE = -1

        /**
         * Small negative values cover the structural rows: headers, lists, empty states and
         * single-sponsor holders.
         */
        private const val SHORTCUT_LIST_VIEW_TYPE = -2
        private const val RATIO_LIST_VIEW_TYPE = -3
        private const val SPONSOR_HOLDER_1_VIEW = -6
        private const val SPONSOR_HOLDER_2_VIEW = -7

        private const val EMPTY_VIEW_TYPE = -4
        private const val EMPTY_VIEW_TYPE2 = -5
        private const val UPDATES_VIEW_TYPE = -8

        /**
         * Larger constants cover the ListUpdate kinds and the compose rows.
         */
        private const val FEATURED_VIEW_TYPE = -290659282
        private const val STARTED_VIEW_TYPE = -1451494539
        private const val SPONSOR_LIST_VIEW_TYPE = -1836117863
        private const val PARTNER_LIST_VIEW_TYPE = 1189002411
        private const val SELFIE_VIEW_TYPE = -906020504
        private const val GENERAL_VIEW_TYPE = -80148248
        private const val NEWSLETTER_VIEW_TYPE = 1102578873
        private const val CLOSE_INFO_TYPE = 1400103400
        private const val COMPOSE_VIEW_TYPE = 424299254
        private const val FINISHED_VIEW_TYPE = 257846270

        /**
         * A shared diff callback, passed to ItemAdapter in the class header so that list updates
         * are compared item by item.
         */
        val DIFF_CALLBACK = DiffItemCallback<Any>(10)
    }
}
