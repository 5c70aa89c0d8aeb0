/*
 * Lists races as selectable rows. Each row is inflated from a layout and bound to a
 * RaceItemBinding, and the adapter itself receives row taps by position and passes the tapped race
 * to the click listener. Binding shows a string resource as the title for the id -1 row and the
 * race name for every other row. It colours the selected race with the event colour and hides the
 * spacer on the last row only.
 */
package app.event.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.auth.LambdaDispatcher
import app.event.binding.RaceItemBinding
import event.state.EventState
import recycler.BaseViewHolder
import recycler.ItemAdapter
import app.list.model.ItemPair
import app.mellarel.DiffItemCallback
import views.ViewFinder
import com.google.android.gms.internal.measurement.N1

class RaceListAdapter(val clickListener: (nu.veldezo.event_core.data.model.Race) -> Unit) : ItemAdapter<ItemPair, BaseViewHolder>(diffCallback), (Int) -> Unit {
    /**
     * A tap on the race row at [position]: its race goes to the click listener. A row already
     * removed from the list (no position) is ignored.
     */
    override fun invoke(position: Int) {
        if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            clickListener.invoke(getItem(position).race)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val callback = LambdaDispatcher(9, this)
        val view = N1.h(parent, 2131558627, parent, false)
        // missingId tracks which lookup failed, so the message names the first missing view: the
        // title id, or the spacer id once the title was found.
        var missingId = 2131362900
        val title = ViewFinder.findChildViewById(2131362900, view) as TextView?
        if (title != null) {
            missingId = 2131363358
            val spacer = ViewFinder.findChildViewById(2131363358, view) as Space?
            if (spacer != null) {
                val root = view as LinearLayout
                val binding = RaceItemBinding(root, title, spacer, 0)
                return RaceViewHolder(binding, callback)
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is RaceViewHolder) {
            // lastIndex is -1 for an empty list, so no position matches it; with three rows, only
            // position 2 hides its spacer.
            val isLast = currentList.lastIndex == position
            holder.binding.run {
                val race = item.race
                with(title) {
                    if (race.id == -1L) setText(root.resources.getText(2132018263))
                    else text = race.name
                    setTextColor(if (item.isSelected) EventState.getEventColor() else androidx.camera.core.impl.utils.executor.g_2.n(android.R.attr.textColorPrimary, root))
                }

                spacer.visibility = if (isLast) View.GONE else View.VISIBLE
            }
        }
    }

    companion object {
        val diffCallback = DiffItemCallback<ItemPair>(2)
    }
}
