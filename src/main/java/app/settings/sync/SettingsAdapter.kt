/*
 * Turns a list of SettingsItem rows into recycler rows: getItemViewType maps each item subtype to
 * a SettingsType ordinal, onCreateViewHolder inflates and checks the layout for that ordinal and
 * attaches a handler, and onBindViewHolder binds the row. Handlers built here hold the adapter and
 * call back into its getItem, onItemClick and onSwitchChanged, so clicks and switch changes leave
 * through those two callbacks. New lists arrive through setItems or submitList and are diffed with
 * the shared DIFF_CALLBACK.
 */
package app.settings.sync

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.binding.ItemBinding
import app.event.lambdas.DispatchLambda
import app.list.adapter.BindingViewHolder
import app.list.adapter.CheckViewHolder
import app.list.adapter.EmptyViewHolder
import app.list.adapter.SettingsViewHolder
import app.list.adapter.SwitchViewHolder
import app.list.binding.BottomBarBinding
import app.list.binding.CompactCardBinding
import app.list.binding.DistanceItemBinding
import app.list.model.ButtonItem
import app.list.model.HeaderItem
import app.list.model.ImageItem
import app.list.model.SettingsItem
import app.list.model.SpaceItem
import app.list.model.SwitchNotificationItem
import app.list.model.SwitchRemoteItem
import app.list.model.ValueButtonItem
import app.util6.ItemDiffCallback
import com.github.lzyzsd.circleprogress.DonutProgress
import com.google.android.gms.internal.measurement.N1
import com.google.android.material.switchmaterial.SwitchMaterial
import event.state.EventState
import kotlin.Function1 as Callback
import kotlin.Function2 as SuspendFunction22
import colors.ColorAlphaUtils
import nu.veldezo.event_core.data.model.SettingsType
import recycler.BaseViewHolder
import recycler.ItemAdapter
import shared.CollectionUtils
import views.ViewFinder as ViewLookup

/**
 * Recycler view adapter for [SettingsItem]s
 */
class SettingsAdapter(
    val onItemClick: Callback<Any?, Any?>,
    onSwitchChanged: DispatchLambda?,
) : ItemAdapter<SettingsItem, BaseViewHolder>(
    // The shared diff compares any rows, settings rows among them.
    DIFF_CALLBACK as androidx.recyclerview.widget.DiffUtil.ItemCallback<SettingsItem>
) {

    /**
     * Stored as a two-argument function so SettingsSwitchHandler can pass it an action and a
     * checked flag; when it is null, that handler's ?.invoke makes switch changes do nothing.
     */
    val onSwitchChanged: SuspendFunction22<Any?, Any?, Any?>? = onSwitchChanged

    /** The row at [position], for the click handlers that act on it. */
    public override fun getItem(position: Int): SettingsItem = super.getItem(position)

    /** Shows these rows. */
    fun setItems(items: List<SettingsItem>) = submitList(items)

    companion object {

        /**
         * Callback for calculating the diff between two non-null items in a list.
         */
        val DIFF_CALLBACK = ItemDiffCallback(4)
    }

    /**
     * Every holder made by onCreateViewHolder must be a SettingsViewHolder, or the cast below
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        // The second bind argument is true only when a following row exists and is neither a
        // HeaderItem nor a SpaceItem; for the last row, or a row just before a header, it is
        // false.
        val nextItem = CollectionUtils.getOrNull(currentList, position + 1)
        (holder as SettingsViewHolder).bind(
            item,
            nextItem != null && nextItem !is HeaderItem && nextItem !is SpaceItem,
        )
    }

    /**
     * Items of no listed subtype get view type 0, which onCreateViewHolder then handles like any
     * other type with that value.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is ImageItem -> SettingsType.IMAGE.ordinal
            is HeaderItem -> SettingsType.HEADER.ordinal
            is SpaceItem -> SettingsType.SPACE.ordinal
            is ButtonItem -> SettingsType.BUTTON.ordinal
            is SwitchRemoteItem -> SettingsType.SWITCH_REMOTE.ordinal
            is SwitchNotificationItem -> SettingsType.SWITCH_NOTIFICATION.ordinal
            is ValueButtonItem -> SettingsType.VALUE_BUTTON.ordinal
            else -> 0
        }
    
    /**
     * Creates the correct view holder for each item view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each branch compares viewType with an ordinal in turn; any type not named here,
        // SWITCH_REMOTE among them, falls to the last branch and gets a CheckViewHolder.
        when (viewType) {
            SettingsType.IMAGE.ordinal -> {
                // Kind 0 makes every click on this row report SettingsButtonAction.IMAGE, whatever
                // the position.
                val listener = SettingsItemClickHandler(this, 0)
                val view = N1.h(parent, 2131558739, parent, false)
                // missingId is set to each ID just before its lookup, so when a view is absent the
                // exception names the first missing one; e.g. with the title missing it holds
                // 2131362752 at the throw.
                var missingId = 2131362076
                val firstImage = ViewLookup.findChildViewById(2131362076, view) as ImageView?
                if (firstImage != null) {
                    missingId = 2131362706
                    val secondImage = ViewLookup.findChildViewById(2131362706, view) as ImageView?
                    if (secondImage != null) {
                        missingId = 2131362709
                        // The card and the progress view must exist but are not passed to the
                        // binding.
                        if ((ViewLookup.findChildViewById(2131362709, view) as CardView?) != null) {
                            missingId = 2131362752
                            val title = ViewLookup.findChildViewById(2131362752, view) as TextView?
                            if (title != null) {
                                missingId = 2131363074
                                if ((ViewLookup.findChildViewById(2131363074, view) as DonutProgress?) != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    val layout = view as ConstraintLayout
                                    val binding = DistanceItemBinding(layout, firstImage, secondImage, title, 14)
                                    return BindingViewHolder(binding, listener, 0.toByte())
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the five lookups returned null.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            SettingsType.HEADER.ordinal -> {
                val view = N1.h(parent, 2131558738, parent, false)
                // A null root fails here with a NullPointerException naming rootView instead of
                // failing later in the cast.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The root itself is the text view, so it is passed as both the root and the
                // content of the binding.
                val textView = view as TextView
                return BindingViewHolder(CompactCardBinding(textView, textView, 3))
            }
            SettingsType.SPACE.ordinal -> {
                val view = N1.h(parent, 2131558740, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // Space rows get a holder with no click handler.
                return EmptyViewHolder(ItemBinding(2, view), 0)
            }
            SettingsType.BUTTON.ordinal -> {
                // Kind 1 reads the ButtonItem at the clicked position and reports its action.
                val listener = SettingsItemClickHandler(this, 1)
                val view = N1.h(parent, 2131558736, parent, false)
                // Starts at the title ID because a missing title is the one failure with no else
                // branch to set it; every other failure sets its own ID, e.g. a missing icon
                // leaves 2131362690.
                var missingId = 2131363552
                // This image view must exist but is not kept in the binding.
                if ((ViewLookup.findChildViewById(2131362051, view) as ImageView?) != null) {
                    val layout = view as RelativeLayout
                    val extraView = ViewLookup.findChildViewById<android.view.View>(2131362377, view)
                    if (extraView != null) {
                        val icon = ViewLookup.findChildViewById(2131362690, view) as ImageView?
                        if (icon != null) {
                            val title = ViewLookup.findChildViewById(2131363552, view) as TextView?
                            if (title != null) {
                                val binding = DistanceItemBinding(layout, extraView, icon, title, 13)
                                return BindingViewHolder(binding, listener)
                            }
                        } else {
                            missingId = 2131362690
                        }
                    } else {
                        missingId = 2131362377
                    }
                } else {
                    missingId = 2131362051
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            SettingsType.VALUE_BUTTON.ordinal -> {
                // Kind 2 reads the ValueButtonItem at the clicked position and reports its action.
                val listener = SettingsItemClickHandler(this, 2)
                val view = N1.h(parent, 2131558744, parent, false)
                // Same ID tracking as the button row, but the title is checked before the value
                // text: a missing title leaves the starting title ID and a missing value text
                // leaves 2131363622.
                var missingId = 2131363552
                if ((ViewLookup.findChildViewById(2131362051, view) as ImageView?) != null) {
                    val layout = view as RelativeLayout
                    val extraView = ViewLookup.findChildViewById<android.view.View>(2131362377, view)
                    if (extraView != null) {
                        val title = ViewLookup.findChildViewById(2131363552, view) as TextView?
                        if (title != null) {
                            missingId = 2131363622
                            val valueText = ViewLookup.findChildViewById(2131363622, view) as TextView?
                            if (valueText != null) {
                                val binding = DistanceItemBinding(layout, extraView, title, valueText, 15)
                                return BindingViewHolder(binding, listener, '\u0000')
                            }
                        }
                    } else {
                        missingId = 2131362377
                    }
                } else {
                    missingId = 2131362051
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            // SWITCH_LOCAL rows get a holder with no handler attached; only colors are set, with
            // the icon and the switch tinted from the event color.
            SettingsType.SWITCH_LOCAL.ordinal -> {
                val trackColors = IntArray(2)
                val thumbColors = IntArray(2)
                val binding = BottomBarBinding.bind(
                    LayoutInflater.from(parent.context).inflate(2131558741, parent, false),
                )
                val holder = EmptyViewHolder(binding, 1)
                (binding.icon as ImageView).imageTintList = EventState.eventColorList
                thumbColors[0] = EventState.eventColor
                // Index 0 of each state list pairs with index 0 of its color array: checked thumbs
                // use the event color and unchecked ones use thumbColors[1].
                val thumbStates = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked),
                )
                val rootLayout = binding.root as RelativeLayout
                thumbColors[1] = androidx.camera.core.impl.utils.executor.g_2.n(nu.veldezo.event_core.R.attr.colorControlNormal, rootLayout)
                val switchView = binding.toggle as SwitchMaterial
                switchView.thumbTintList = ColorStateList(thumbStates, thumbColors)
                val color = EventState.eventColor
                val trackStates = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked),
                )
                // The checked track uses the event color passed through setAlphaComponent with
                // 130, and the unchecked track uses a fixed color resource.
                trackColors[0] = ColorAlphaUtils.setAlphaComponent(color, 130)
                trackColors[1] = rootLayout.context.getColor(2131099775)
                switchView.trackTintList = ColorStateList(trackStates, trackColors)
                return holder
            }
            SettingsType.SWITCH_NOTIFICATION.ordinal -> {
                // Notification switch rows report changes through a SettingsSwitchHandler, which
                // passes the action and the checked state to onSwitchChanged.
                val listener = SettingsSwitchHandler(this, 0)
                val binding = BottomBarBinding.bind(
                    LayoutInflater.from(parent.context).inflate(2131558741, parent, false),
                )
                return SwitchViewHolder(binding, listener)
            }
            else -> {
                // Every remaining view type gets a CheckViewHolder with a kind 1 handler, inflated
                // from the same layout as the other switch rows.
                val listener = SettingsSwitchHandler(this, 1)
                val binding = BottomBarBinding.bind(
                    LayoutInflater.from(parent.context).inflate(2131558741, parent, false),
                )
                return CheckViewHolder(binding, listener)
            }
        }
    }
}
