/*
 * Shows a flat list of ItemWrapper entries in which each LocalDate entry becomes a date header and
 * every other entry is bound as a Race row. c returns 0 for date entries and 1 otherwise, and h
 * builds a date holder for view type 0 and a race holder for anything else, so the two numbers
 * must stay in step. Each holder gets a SelectionCallback whose index decides whether a click goes
 * to onDateClick or onRaceClick. The selected flag of each wrapper drives the arrow rotation on
 * headers and the icon, colours and indicator on race rows.
 */
package app.races.ui

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import app.event.binding.ImageTextLayoutBinding
import app.event.binding.TimelineParticipantBinding
import app.format.formatDate
import app.format.formatTime
import app.mellarel.DiffItemCallback
import app.list.model.ItemWrapper
import com.google.android.gms.internal.measurement.N1
import event.state.EventState
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import t4.G_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as o0_2

/**
 * Both callbacks are RaceListFragmentCallback instances, and each one's index decides its action,
 * so the date handler must be built with index 0 and the race handler with index 1, or the casts
 * inside them fail.
 */
class RaceListAdapter(
    val onDateClick: RaceListFragmentCallback,
    val onRaceClick: RaceListFragmentCallback,
) : G_2<ItemWrapper<*>, o0_2>(DIFF_CALLBACK) {

    /**
     * Only the item's type counts here: a LocalDate gives 0, and anything else gives 1, even if it
     * is not a Race.
     */
    override fun c(position: Int): Int {
        val item = p(position)
        return when (item.item) {
            is LocalDate -> 0
            else -> 1
        }
    }

    /**
     * Branches on the holder's class rather than its view type; a holder of neither class is left
     * unbound.
     */
    override fun g(holder: o0_2, position: Int) {
        val item = p(position)

        if (holder is DateViewHolder) {
            holder.binding.apply {
                label.text = formatDate(item.item as LocalDate, FormatStyle.FULL)
                // Turns the arrow half a turn while the date is selected, which is also when
                // RaceListFragmentCallback lists that date's races under it.
                image.rotation = if (item.selected) 180f else 0f
            }
        } else if (holder is RaceViewHolder) {
            // The hasDate check below scans the whole currentList on every race-row bind, so each
            // bind costs one pass over the list.
            holder.binding.apply {
                val selected = item.selected
                val race = item.item as Race
                // True when any entry in the current list holds a LocalDate; it sets the start padding and the
                // time format below.
                val hasDate = currentList.any { it.item is LocalDate }

                // Adjust padding for the dates
                root.setPadding(
                    holder.itemView.resources.getDimensionPixelSize(if (hasDate) 2131166149 else 2131166148),
                    root.paddingTop,
                    root.paddingRight,
                    root.paddingBottom,
                )

                // The icon depends on the selection and the state of the race
                icon.apply {
                    // Unselected rows take their icon from race.state only: BEFORE and DURING
                    // share one drawable, and AFTER uses another.
                    if (!selected) {
                        imageTintList = ColorStateList.valueOf(
                            androidx.camera.core.impl.utils.executor.g_2.n(androidx.appcompat.R.attr.colorControlNormal, this),
                        )
                        // The when has no else branch, so adding a RaceState constant stops this
                        // from compiling until it gets a branch.
                        setImageResource(
                            when (race.state) {
                                RaceState.BEFORE, RaceState.DURING -> 2131231623

                                RaceState.AFTER -> 2131231511
                            },
                        )
                    } else {
                        // Selected rows use the event colour and one fixed drawable, whatever the
                        // race state.
                        imageTintList = EventState.eventColorStateList
                        setImageResource(2131231634)
                    }
                }

                // Set the color of the text
                val color = if (selected) {
                    EventState.eventColor
                } else {
                    androidx.camera.core.impl.utils.executor.g_2.n(android.R.attr.textColorPrimary, root)
                }
                // The title colour follows the same rule as the icon tint: the event colour when
                // selected, textColorPrimary otherwise.
                title.setTextColor(color)

                title.text = title.context.getString(2132018253, race.name, race.formatInfo(title.context))
                // With date headers in the list, only the time is shown; without them, the full
                // localized date and the short time are formatted in the device's default zone.
                dateTime.text = if (hasDate) {
                    race.startTime.formatTime()
                } else {
                    race.startTime.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.FULL, FormatStyle.SHORT).withZone(ZoneId.systemDefault()))
                }

                // isInvisible keeps the indicator's space in the layout, so the row does not shift
                // when the selection changes.
                selectionIndicator.isInvisible = !selected
            }
        }
    }

    /**
     * Builds the binding by looking up each child view in turn; the first lookup that returns null
     * raises a NullPointerException naming that view's resource.
     */
    override fun h(parent: ViewGroup, viewType: Int): o0_2 {
        // Id of the first view that is missing in the inflated layout
        var missingId = 2131362377
        // For headers, missingId is only reassigned when the arrow or the title is missing; if
        // both are found and only the indicator is missing, the initial value already names the
        // indicator.
        if (viewType == 0) {
            // Index 0 routes clicks on headers to onDateClick.
            val onClick = SelectionCallback(this, 0)
            val view = N1.h(parent, 2131558733, parent, false)
            val arrow = t6.g_2.p<ImageView>(2131362051, view)
            if (arrow == null) {
                missingId = 2131362051
            } else {
                val title = t6.g_2.p<TextView>(2131362311, view)
                if (title == null) {
                    missingId = 2131362311
                } else {
                    val indicator = t6.g_2.p<android.view.View>(2131362377, view)
                    if (indicator != null) {
                        val binding = ImageTextLayoutBinding(view as ConstraintLayout, arrow, title, indicator, 0)
                        return DateViewHolder(binding, onClick)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Any view type other than 0 falls through to a race row, with index 1 routing clicks to
        // onRaceClick.
        val onClick = SelectionCallback(this, 1)
        val view = N1.h(parent, 2131558770, parent, false)
        val image = t6.g_2.p<ImageView>(2131362195, view)
        if (image == null) {
            missingId = 2131362195
        } else {
            // A missing indicator also leaves missingId at its initial value, which is the
            // indicator's id; from here on, missingId is set before each lookup so that it already
            // names the view if that lookup returns null.
            val indicator = t6.g_2.p<android.view.View>(2131362377, view)
            if (indicator != null) {
                missingId = 2131362690
                val icon = t6.g_2.p<ImageView>(2131362690, view)
                if (icon != null) {
                    missingId = 2131362725
                    val dateText = t6.g_2.p<TextView>(2131362725, view)
                    if (dateText != null) {
                        missingId = 2131362905
                        val nameText = t6.g_2.p<TextView>(2131362905, view)
                        if (nameText != null) {
                            val binding = TimelineParticipantBinding(
                                view as ConstraintLayout,
                                image,
                                indicator,
                                icon,
                                dateText,
                                nameText,
                                2,
                            )
                            return RaceViewHolder(binding, onClick)
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the race branch returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * One callback shared by every adapter instance, exposed as a plain static field to Java
         * callers through JvmField.
         */
        @JvmField
        val DIFF_CALLBACK = DiffItemCallback<ItemWrapper<*>>(26)
    }
}
