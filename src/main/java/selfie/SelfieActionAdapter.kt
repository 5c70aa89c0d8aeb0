/*
 * Shows the selfie actions as a list of rows, each with its action's icon and title. setItems
 * replaces the whole list and redraws every row, and the click on each row hands the action bound
 * to that row to the callback.
 */
package selfie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.selfie_action.SelfieAction

/** The rows of the selfie action sheet, one per action (icon and title); a tap hands the action on. */
class SelfieActionAdapter(private val onActionClick: (SelfieAction) -> Unit) :
    RecyclerView.Adapter<SelfieActionAdapter.ActionViewHolder>() {

    /**
     * The adapter owns this list: setItems copies the given actions into it, so later changes to
     * the caller's list do not show.
     */
    private val items = ArrayList<SelfieAction>()

    fun setItems(actions: List<SelfieAction>) {
        items.clear()
        items.addAll(actions)
        // The whole list is replaced without a diff, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder =
        ActionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_selfie_action, parent, false))

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val action = items[position]
        holder.icon.setImageResource(action.iconRes)
        holder.title.setText(action.titleRes)
        // The listener is set again on each bind and captures that row's action, so a recycled row
        // reports the action it shows now.
        holder.itemView.setOnClickListener { onActionClick(action) }
    }

    /**
     * The two views are looked up once per holder, not on every bind.
     */
    class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.selfie_action_icon)
        val title: TextView = view.findViewById(R.id.selfie_action_title)
    }
}
