/*
 * Turns a mixed list of Event and ShowAllItem objects into RecyclerView view holders. c gives each
 * position a view type, h inflates the matching layout and wraps its views in a binding and
 * holder, and g fills that holder from the item at the position. Event rows take both constructor
 * callbacks. Show-all rows take the optional onShowAllClick. Both click paths and g look items up
 * by position through p rather than holding the items themselves.
 */
package app.event.ui2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isGone
import binding.EventBinding
import coil.load
import com.google.android.gms.internal.measurement.N1
import app.events.ui.ClickListener
import app.events.ui.LogoViewHolder
import events.ShowAllBinding
import events.ShowAllViewHolder
import events.formattedDate
import events.location
import app.ui.compose.Callback as RecyclableViewHolder
import app.items.ShowAllItem
import app.mellarel.DiffItemCallback
import nu.veldezo.event_core.components.SportChip
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import t4.G_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as o0_2
import nu.veldezo.event_core.data.model.RaceState
import t6.g_2

/**
 * The primary constructor takes the callbacks under their event-side names, and the secondary form
 * forwards its arguments to it unchanged.
 */
class MireRiaAdapter(
    val onEventClick: (Event) -> Unit,
    val onEventLongClick: (Event) -> Unit,
    showAllClickListener: ClickListener?
) :
    G_2<Any, o0_2>(DIFF_CALLBACK) {

    /**
     * When this is null, show-all taps do nothing, because the click lambda in h calls it through
     * a safe call.
     */
    val onShowAllClick: ((ShowAllItem) -> Unit)? = showAllClickListener

    /**
     * The form the global profile builds it in: a tap opens the event, a long press
     * ([onTrackClick]) makes it the event the app follows. The last parameter only tells the forms apart.
     */
    constructor(
        onItemClick: (Event) -> Unit,
        onTrackClick: (Event) -> Unit,
        showAllClickListener: ClickListener?,
        @Suppress("UNUSED_PARAMETER") form: Unit = Unit,
    ) : this(onEventClick = onItemClick, onEventLongClick = onTrackClick, showAllClickListener = showAllClickListener)

    /**
     * ShowAllItem gets type 1, and Event gets type 0 along with any other kind of item, so h
     * treats every non-show-all row as an event row.
     */
    override fun c(position: Int): Int {
        return when (p(position)) {
            is Event -> 0
            is ShowAllItem -> 1
            else -> 0
        }
    }

    // Binds the item views by id; a missing required view ends in a NullPointerException
    override fun h(parent: ViewGroup, viewType: Int): o0_2 {
        // Only type 0 builds the event layout, and every other viewType falls through to the
        // show-all layout below.
        if (viewType == 0) {
            // These lambdas take a position rather than an item, so the cast to Event happens each
            // time they run, against whatever p returns then.
            val onClick: (Int) -> Unit = { position ->
                onEventClick(p(position) as Event)
            }
            val onLongClick: (Int) -> Unit = { position ->
                onEventLongClick(p(position) as Event)
            }
            val view = N1.h(parent, 2131558619, parent, false)
            // missingId is set to each id just before that id is looked up, so when one lookup
            // comes back null the exception after the nest names exactly that view.
            var missingId = 2131362118
            val locationGroup = g_2.p(2131362118, view) as View?
            if (locationGroup != null) {
                missingId = 2131362311
                val dateText = g_2.p(2131362311, view) as TextView?
                if (dateText != null) {
                    missingId = 2131362517
                    val statusIcon = g_2.p(2131362517, view) as ImageView?
                    if (statusIcon != null) {
                        missingId = 2131362555
                        val countryFlag = g_2.p(2131362555, view) as ImageView?
                        if (countryFlag != null) {
                            missingId = 2131362706
                            val logoImage = g_2.p(2131362706, view) as ImageView?
                            if (logoImage != null) {
                                missingId = 2131362799
                                val locationText = g_2.p(2131362799, view) as TextView?
                                if (locationText != null) {
                                    missingId = 2131362805
                                    val backgroundImage = g_2.p(2131362805, view) as ImageView?
                                    if (backgroundImage != null) {
                                        missingId = 2131362806
                                        // This view is checked for presence only and is not passed
                                        // into EventBinding.
                                        if (g_2.p(2131362806, view) as Guideline? != null) {
                                            missingId = 2131362900
                                            val titleText = g_2.p(2131362900, view) as TextView?
                                            if (titleText != null) {
                                                missingId = 2131363397
                                                val sportsLayout = g_2.p(2131363397, view) as ConstraintLayout?
                                                if (sportsLayout != null) {
                                                    missingId = 2131363398
                                                    val sportsFlow = g_2.p(2131363398, view) as Flow?
                                                    if (sportsFlow != null) {
                                                        val binding = EventBinding(
                                                            view as ConstraintLayout,
                                                            locationGroup,
                                                            dateText,
                                                            statusIcon,
                                                            countryFlag,
                                                            logoImage,
                                                            locationText,
                                                            backgroundImage,
                                                            titleText,
                                                            sportsLayout,
                                                            sportsFlow,
                                                            0,
                                                        )
                                                        return LogoViewHolder(binding, onClick, onLongClick)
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
            // This is reached only after a null lookup, and getResourceName turns missingId into a
            // readable resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // The ShowAllItem cast happens only if onShowAllClick is non-null, because the safe call
        // skips the whole invoke otherwise.
        val onClick: (Int) -> Unit = { position ->
            onShowAllClick?.invoke(p(position) as ShowAllItem)
        }
        val view = N1.h(parent, 2131558620, parent, false)
        var missingId = 2131362200
        // Like the view checked at the next step, this view is required to exist but is not kept
        // in ShowAllBinding.
        if (g_2.p(2131362200, view) as ImageView? != null) {
            missingId = 2131362436
            val text = g_2.p(2131362436, view) as TextView?
            if (text != null) {
                missingId = 2131363317
                if (g_2.p(2131363317, view) as TextView? != null) {
                    val binding = ShowAllBinding(view as CardView, text)
                    return ShowAllViewHolder(binding, onClick)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Only holders that are RecyclableViewHolder get dismiss, and any other holder is left as it
     * is.
     */
    override fun m(holder: o0_2) {
        (holder as? RecyclableViewHolder)?.dismiss()
    }

    override fun g(holder: o0_2, position: Int) {
        val item = p(position)

        when (holder) {
            is LogoViewHolder -> {
                val event = item as Event
                val context = holder.itemView.context
                // dismiss is called before any new data is written into the reused views.
                holder.dismiss()
                holder.binding.apply {
                    // load runs only for a non-null URL, and a null URL leaves whatever the
                    // ImageView already shows.
                    event.logoUrl?.let { logo -> logoImage.load(logo) }
                    event.imageUrl?.let { background -> backgroundImage.load(background) }
                    // Only RaceState.DURING picks the first drawable, and every other state gets
                    // the second.
                    statusIcon.setImageResource(if (event.state == RaceState.DURING) 2131231621 else 2131231622)
                    titleText.text = event.name
                    dateText.text = event.formattedDate

                    locationText.text = event.location
                    // The location row shows only when both parts exist. For example, a date of
                    // "12 May" with a null location hides the group.
                    locationGroup.isGone = event.formattedDate.isEmpty() || event.location.isNullOrEmpty()
                    // The flag is set only when country is non-null.
                    event.country?.apply {
                        countryFlag.setImageResource(flagResource)
                    }

                    sportsFlow.apply {
                        // Only the first six sports are considered. With eight sports, six are
                        // taken and useCollapsed is true, while a single sport is shown expanded.
                        val maxVisible = 6
                        val visibleSports = event.sports.take(maxVisible)
                        val useCollapsed = visibleSports.size > 1
                        val sportsToShow = visibleSports.filterNot { it == Sport.UNKNOWN }

                        // Remove previous chips
                        val chips = referencedIds.map { sportsLayout.findViewById<View>(it) }
                        // The old chips are found through the Flow's referencedIds and removed
                        // first, so rebinding a reused holder does not pile up chips from earlier
                        // rows.
                        chips.forEach { chip -> sportsLayout.removeView(chip) }

                        val newIds = sportsToShow.map { sport ->
                            val chip = SportChip(context).apply {
                                setSport(sport)
                                setCollapsed(useCollapsed)
                            }
                            sportsLayout.addView(chip)
                            chip.id
                        }

                        // Replacing referencedIds makes the Flow arrange exactly the chips added
                        // for this event.
                        referencedIds = newIds.toIntArray()
                        // Posting defers requestLayout to the view's message queue, so it runs
                        // after this bind returns.
                        post { holder.itemView.requestLayout() }
                    }
                }
            }

            is ShowAllViewHolder -> {
                // item.count is passed twice: once to choose the plural form, and once as the
                // format argument. For example, 1 and 5 select different quantity strings.
                item as ShowAllItem
                (holder.binding.child as TextView).text =
                    (holder.binding.root as CardView).resources.getQuantityString(
                        2131886083,
                        item.count,
                        item.count,
                    )
            }
        }
    }

    companion object {
        /**
         * This single instance is created once in the companion and is passed to the superclass
         * constructor by every adapter.
         */
        val DIFF_CALLBACK = DiffItemCallback<Any>(23)
    }
}
