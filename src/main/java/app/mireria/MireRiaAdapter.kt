/*
 * Renders the events overview as one mixed list in which the item's type picks the row: headers,
 * horizontal sport lists, event categories, country chips or a newsletter banner. getItemViewType
 * maps each item to a code, onCreateViewHolder builds the matching holder with its click actions,
 * and onBindViewHolder fills it. Horizontal rows keep their scroll position in scrollStates, which
 * onViewRecycled writes and the next bind at the same position reads. Category rows read the item
 * just before them, so a header must sit directly above each section.
 */
package app.mireria

import app.list.model.NewsletterItem
import app.event.binding.HeaderItemBinding
import app.event.binding.ListBinding
import app.event.binding.HorizontalListBinding
import app.countries.SectionBinding
import app.mellarel.DiffItemCallback as DiffCallback
import app.clicks.setOnItemClick as setOnClick
import app.items.ShowAllItem as ShowMoreItem
import app.ui.compose.Callback as Recyclable
import app.events.ui.CountryFilterState
import app.events.ui.NewsletterViewHolder
import countries.CountryInfoFactory
import app.events.ui.RaceCardViewHolder
import app.events.ui.HeaderViewHolder
import app.events.ui.CategoryViewHolder
import app.events.ui.SportsViewHolder
import views.ViewFinder
import app.view.ScrollStateHolder
import event.ui.holders.SpacingItemDecoration
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.data.model.CountryCount
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventCategoryCollection
import nu.veldezo.event_core.data.model.SportCount
import nu.veldezo.event_core.feature.events_overview.model.MireRiaHeaderType
import recycler.ItemAdapter
import recycler.BaseViewHolder

class MireRiaAdapter(
    supportSports: List<*>,
    val countryClickListener: MireRiaActions,
    val showAllCountriesListener: () -> Unit,
    val toggleFavoriteListener: (Event) -> Unit,
    val onSignUpListener: () -> Unit
) : ItemAdapter<Any, BaseViewHolder>(DIFF_CALLBACK) {

    /** The screen actions the rows hand their clicks to. */
    val handler: MireRiaActions get() = countryClickListener

    /**
     * A sport list of up to three entries uses the race-card type 5, and a longer one uses type 2.
     * For example, three SportCount items give 5 and four give 2. An empty list, or a list whose
     * first item is neither SportCount nor CountryCount, gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is MireRiaHeaderType -> 1
            item is List<*> -> when (item.firstOrNull()) {
                is SportCount -> if (item.count() <= 3) 5 else 2
                is CountryCount -> 4
                else -> -1
            }
            item is EventCategoryCollection -> 3
            item is NewsletterItem -> 6
            else -> -1
        }
    }

    val useSpacing = true
    val supportSports = supportSports
    /**
     * Holds saved scroll states keyed by adapter position. Entries are only overwritten by later
     * saves, so a state is restored into whichever row binds at that position next.
     */
    val scrollStates = SparseArray<Parcelable>()

    /** What a tap on an event card of a row does (the screen sets it); nothing until then. */
    var onEventClick: (Event) -> Unit = {}

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is HeaderViewHolder -> {
                item as MireRiaHeaderType
                holder.binding.apply {
                    title.setText(item.titleRes)
                    arrow.isVisible = item.showArrow
                    // A header without an arrow clears any listener and clickability that a
                    // recycled holder may still carry from an arrow header.
                    if (item.showArrow) {
                        holder.setOnClick(holder.onClick)
                    } else {
                        root.apply {
                            setOnClickListener(null)
                            isClickable = false
                            isFocusable = false
                        }
                    }
                }
            }
            is SportsViewHolder -> {
                item as List<SportCount>
                // Restores the position saved when a row at this index was last recycled, before
                // the new list is submitted.
                scrollStates[position]?.let {
                    holder.layoutManager.onRestoreInstanceState(it)
                }

                holder.sportsAdapter.submitList(item)
            }
            is RaceCardViewHolder -> {
                item as List<SportCount>
                holder.binding.apply {
                    val elementSpacing = root.resources.getDimensionPixelSize(2131166153)
                    // The spacing between n cards is the spacing times n minus 1, clamped at 0 so
                    // an empty list gives none. For example, 3 cards with 8 px spacing give 16 px.
                    holder.layoutManager.totalSpacing = elementSpacing * (item.size - 1).coerceAtLeast(0)
                    recyclerView.apply {
                        layoutManager = holder.layoutManager
                        // The old decoration is removed first, because otherwise each rebind would
                        // add another one and the spacing would stack.
                        if (holder.decoration != null) {
                            removeItemDecoration(holder.decoration!!)
                        }

                        holder.decoration = SpacingItemDecoration(
                            elementSpacing,
                            5
                        ).also { addItemDecoration(it) }
                    }
                }

                holder.sportsAdapter.submitList(item)
            }
            is CategoryViewHolder -> {
                item as EventCategoryCollection
                // Each section follows its header.
                val category = getItem(position - 1) as MireRiaHeaderType
                // Finished events get bottom padding unless a countries section is shown with spacing
                val applySpacing =
                    category == MireRiaHeaderType.FINISHED && !(currentList.any { i -> i is List<*> && i.firstOrNull() is CountryCount } && useSpacing)
                // Because useSpacing is true, only the FINISHED section gets padding, and only
                // while no countries row is in the list. For example, FINISHED with a countries
                // row present gets 0.
                val verticalPadding =
                    if (applySpacing) holder.itemView.resources.getDimensionPixelSize(R.dimen.list_default_spacing) else 0

                scrollStates[position]?.let {
                    holder.layoutManager.onRestoreInstanceState(it)
                }

                holder.eventsAdapter.submitList(
                    item.items.toMutableList<Any>().apply {
                        // When more events exist than were loaded, a trailing show-more item
                        // carries the category and the total. For example, 10 loaded items out of
                        // 25 add ShowMoreItem(category, 25), while 25 out of 25 add nothing.
                        if (item.total > item.items.size) {
                            add(ShowMoreItem(category, item.total))
                        }
                    }
                )

                holder.binding.root.updatePadding(
                    bottom = verticalPadding
                )
            }
            is CountryFilterState -> {
                item as List<CountryCount>
                holder.binding.apply {
                    val chipContainer = root as ConstraintLayout
                    val chipGroup = list as LinearLayout
                    val context = chipContainer.context
                    // Chips are rebuilt on every bind, so the old ones are cleared first to avoid
                    // duplicates.
                    chipGroup.removeAllViews()

                    for (countryCount in item) {
                        val chip = LayoutInflater.from(context).inflate(
                            R.layout.view_country_chip,
                            chipGroup,
                            false
                        )

                        chipGroup.addView(chip)

                        // missingId tracks the view currently being looked up, so the exception
                        // below names the first required child the chip lacks. A chip with all
                        // four children binds and continues to the next country.
                        var missingId = 2131362444
                        val eventCountLabel = ViewFinder.find(2131362444, chip) as TextView?
                        if (eventCountLabel != null) {
                            missingId = 2131362555
                            val flag = ViewFinder.find(2131362555, chip) as ImageView?
                            if (flag != null) {
                                missingId = 2131362556
                                if ((ViewFinder.find(2131362556, chip) as CardView?) != null) {
                                    missingId = 2131362900
                                    val nameLabel = ViewFinder.find(2131362900, chip) as TextView?
                                    if (nameLabel != null) {
                                        val rootLayout = chip as ConstraintLayout

                                        val country = CountryInfoFactory.get(countryCount.country)
                                        flag.setImageResource(country.flagResource)
                                        nameLabel.setText(country.displayCountry)
                                        // The count selects the plural form and is also the number
                                        // that gets formatted.
                                        eventCountLabel.text = context.resources.getQuantityString(
                                            R.plurals.x_events,
                                            countryCount.count,
                                            countryCount.count
                                        )

                                        // Each chip's listener captures its own loop iteration's
                                        // country.
                                        rootLayout.setOnClickListener { holder.onCountryClick(countryCount.country) }
                                        continue
                                    }
                                }
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + chip.resources.getResourceName(missingId)
                        )
                    }
                }
            }
            is NewsletterViewHolder -> {
                // The banner content is set again on every bind.
                holder.composeView.setContent {
                    NewsletterBanner(holder.onActivateNewsletter)
                }
            }
        }
    }

    /**
     * Type 4 and the unknown type -1 both fall to the default branch, which builds the country
     * section holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                val onClick = AdapterAction(this, 0)
                val view = N1.h(parent, 2131558671, parent, false)
                // Required children are found one by one. The first missing one is named in the
                // thrown exception; if all are found, the header holder is returned early.
                var missingId = 2131362051
                val arrow = ViewFinder.find(2131362051, view) as ImageView?
                if (arrow != null) {
                    missingId = 2131363479
                    val title = ViewFinder.find(2131363479, view) as TextView?
                    if (title != null) {
                        return HeaderViewHolder(HeaderItemBinding(view as LinearLayout, arrow, title, 1), onClick)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> SportsViewHolder(HorizontalListBinding.inflate(LayoutInflater.from(parent.context), parent), AdapterAction(this, 3))
            3 -> {
                val view = N1.h(parent, R.layout.view_recyclerview, parent, false)
                    ?: throw NullPointerException("rootView")
                CategoryViewHolder(
                    ListBinding(view as RecyclerView, 0),
                    AdapterAction(this, 1),
                    { category -> toggleFavoriteListener(category) },
                    AdapterAction(this, 2)
                )
            }
            5 -> RaceCardViewHolder(HorizontalListBinding.inflate(LayoutInflater.from(parent.context), parent), AdapterAction(this, 4))
            6 -> NewsletterViewHolder(ComposeView(parent.context), onSignUpListener)
            else -> {
                val onClick = AdapterAction(this, 5)
                val view = N1.h(parent, 2131558656, parent, false)
                var missingId = 2131362036
                val button = ViewFinder.find(2131362036, view) as EventButton?
                if (button != null) {
                    missingId = 2131362091
                    val divider: View? = ViewFinder.find(2131362091, view)
                    if (divider != null) {
                        missingId = 2131362292
                        val list = ViewFinder.find(2131362292, view) as LinearLayout?
                        if (list != null) {
                            return CountryFilterState(
                                SectionBinding(view as ConstraintLayout, button, divider, list, 5),
                                onClick,
                                { showAllCountriesListener() }
                            )
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder is ScrollStateHolder) {
            // Scroll-capable rows save their layout manager state under their current position, so
            // the next bind there can restore it. Recyclable holders are dismissed instead.
            scrollStates.put(holder.adapterPosition(), holder.layoutManager().onSaveInstanceState())
        } else if (holder is Recyclable) {
            holder.dismiss()
        }
    }

    companion object {
        val DIFF_CALLBACK = DiffCallback<Any>(22)
    }
}
