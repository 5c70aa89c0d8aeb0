package events.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.list.LoadMoreViewHolder
import app.mellarel.DiffItemCallback
import app.ui.compose.Callback
import coil.load
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.SportChip
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.EventItemBinding
import events.formattedDate

/**
 * [ListAdapter] for showing a list of [Event]s.
 */
class EventsAdapter(
    private val expandable: Boolean,
    val onEventClick: (Event) -> Unit,
    val onEventSecondaryClick: ((Event) -> Unit)?,
    private val onLoadMore: () -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The saved events' form: a tap opens the event, the save button (shown when [showSaveButton])
     * toggles it as saved, and the rows of events the user takes part in offer a check of their
     * status ([onCheckStatusClicked]).
     */
    constructor(
        showSaveButton: Boolean,
        onEventClicked: (Event) -> Unit,
        onSaveEventClicked: (Event) -> Unit,
        onCheckStatusClicked: () -> Unit,
        // Only tells this form apart from the primary constructor on the JVM (same parameter types).
        @Suppress("UNUSED_PARAMETER") savedEventsForm: Unit = Unit,
    ) : this(false, onEventClicked, if (showSaveButton) onSaveEventClicked else null, {}) {
        this.onCheckStatusClicked = onCheckStatusClicked
    }

    /** What the check-status button of a row does; null leaves the button hidden. */
    private var onCheckStatusClicked: (() -> Unit)? = null

    /**
     * The user's participants by their key; an event with one of them among its participants shows
     * the check-status button. Setting it redraws the rows.
     */
    var participation: Map<String?, Participant> = emptyMap()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The "load_next" marker added by submitEvents gets type 2, which onCreateViewHolder turns
     * into a LoadMoreViewHolder; every other item is treated as an event row.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Event -> 0
        "load_next" -> 2
        else -> 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is EventViewHolder -> {
                item as Event

                with(holder.binding) {
                    val subtitle = item.subtitle
                    // Images are loaded only when their URLs are non-null, so they are cleared
                    // first; otherwise a reused row would keep the previous event's pictures.
                    holder.dismiss()
                    item.imageUrl?.let { image.load(it) }
                    item.logoUrl?.let { logo.load(it) }
                    eventItemFav.setImageResource(if (item.isFavourite) R.drawable.ic_favourite else R.drawable.ic_favourite_off)
                    eventItemTitle.text = item.name
                    eventItemSubtitle.text = item.formattedDate
                    eventItemInfo.text = subtitle
                    // The summary row is shown only when both the date text and the subtitle are
                    // non-empty.
                    eventItemSummary.isVisible = item.formattedDate.isNotEmpty() && !subtitle.isNullOrEmpty()
                    item.country?.flagResource?.let { eventItemFlag.setImageResource(it) } ?: eventItemFlag.setImageDrawable(null)

                    // The status check is offered on the events the user takes part in.
                    val checkStatus = onCheckStatusClicked
                    eventItemCheckStatus.isVisible = checkStatus != null && participation.values.any { it.eventId == item.id }
                    eventItemCheckStatus.setOnClickListener { checkStatus?.invoke() }

                    val context = holder.itemView.context

                    // Remove the previously added sport chips
                    eventItemSportsFlow.referencedIds.forEach { id ->
                        eventItemSportsContainer.removeView(eventItemSportsContainer.findViewById(id))
                    }

                    // The count includes UNKNOWN sports that are filtered out below, so one real
                    // sport plus an UNKNOWN entry still gives collapsed chips.
                    val collapsed = (item.sports.size > 1)

                    // Add sport chips
                    eventItemSportsFlow.referencedIds = item.sports.filter { it != Sport.UNKNOWN }
                        .map { sport ->
                            SportChip(context).apply {
                                setSport(sport)
                                setCollapsed(collapsed)
                                eventItemSportsContainer.addView(this)
                            }.id
                        }
                        .toIntArray()
                    // The relayout runs after the new chips are referenced by the flow, so the row
                    // is measured with them.
                    eventItemSportsFlow.post { holder.itemView.requestLayout() }
                }
            }

            is LoadMoreViewHolder -> onLoadMore()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Both click actions are built for every holder, but mode 1 is wired only when the
            // rows are expandable.
            0 -> EventViewHolder(
                EventItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
                expandable,
                EventItemAction(this, 0),
                EventItemAction(this, 1)
            )

            else -> LoadMoreViewHolder.create(viewGroup)
        }

    /**
     * Releases image loads of event rows as they leave the screen.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is Callback) holder.dismiss()
    }

    /**
     * Submits the list of events to the adapter.
     * If the user can load more, a load-next item is added to the end of the list.
     *
     * @param items The list of events to display.
     * @param canLoadMore Whether the user can load more events.
     */
    fun submitEvents(items: List<Any>, canLoadMore: Boolean) {
        // A fresh list is built on every call because ListAdapter ignores a resubmitted list
        // instance, and the marker must not be added to the caller's list.
        val list = mutableListOf<Any>()

        list.addAll(items)

        if (canLoadMore) {
            list.add("load_next")
        }

        submitList(list)
    }

    companion object {
        val DIFF_CALLBACK = DiffItemCallback<Any>(20)
    }
}
