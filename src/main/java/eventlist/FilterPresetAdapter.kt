/*
 * Shows filter presets as chips in a diffing list adapter, calling the click listener with the
 * item at the clicked position. Each bind colours the chip's background and text by the item's
 * selected state and sets its label from the preset's string resource.
 */
package eventlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.core.impl.utils.executor.g_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import com.google.android.gms.internal.measurement.N1
import androidx.core.content.ContextCompat as ColorCompat
import event.state.EventState
import app.mellarel.DiffItemCallback
import nu.veldezo.event_core.R
import views.ViewFinder as ViewLookup

class FilterPresetAdapter(val clickListener: (SelectableEventFilterPreset) -> Unit) :
    ListAdapter<SelectableEventFilterPreset, BindingViewHolder>(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder {
        // Looks the item up at click time, so the listener gets the preset currently at that
        // position.
        val onItemClick = { position: Int -> clickListener(getItem(position)) }
        val view = N1.h(parent, 2131558894, parent, false)
        // A missing title view fails fast, with the resource name in the message.
        val title = ViewLookup.findChildViewById(2131362198, view) as TextView?
        if (title == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362198)
            )
        }
        val layout = view as ConstraintLayout
        // The inflated root is used directly as the chip container.
        return BindingViewHolder(PresetChipBinding(layout, title), onItemClick)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        val itemView = holder.itemView
        val binding = holder.binding

        binding.apply {
            (container as ConstraintLayout).apply {
                // Selected chips use the shared event colour list; others use the card background
                // colour.
                backgroundTintList = if (item.isSelected) {
                    EventState.eventColorStateList
                } else {
                    ColorCompat.getColorStateList(itemView.context, R.color.background_card)
                }
            }
            (title as TextView).apply {
                // The preset label is a string resource id, resolved against the item view's
                // context.
                text = itemView.context.getString(item.preset.label)
                setTextColor(
                    if (item.isSelected) {
                        // The text colour follows the selected state, paired with the background
                        // chosen above.
                        g_2.n(R.attr.colorOnPrimary, itemView)
                    } else {
                        g_2.n(android.R.attr.textColorPrimary, itemView)
                    }
                )
            }
        }
    }

    companion object {
        /**
         * One shared diff callback serves every instance of the adapter.
         */
        val diffCallback = DiffItemCallback<SelectableEventFilterPreset>(18)
    }
}
