/*
 * Lists ListShortcut items in a recycler and shows each one's optional icon, title and subtitle in
 * a shortcut card. A holder is built from views found by id in the row view. Its click callback
 * resolves the adapter position back to the current item before calling onShortcutClick.
 */
package timeline

import app.mellarel.DiffItemCallback
import Ug.ShortcutItemBinding
import Vi.ShortcutViewHolder
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.data.model.ListShortcut
import recycler.BaseViewHolder
import recycler.ItemAdapter
import views.ViewFinder

class ShortcutAdapter(
    val onShortcutClick: (ListShortcut) -> Unit,
) : ItemAdapter<ListShortcut, BaseViewHolder>(itemCallback) {

    companion object {
        val itemCallback = DiffItemCallback<ListShortcut>(8)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as ShortcutViewHolder).binding.apply {
            val item = getItem(position)
            // The icon is optional, and the image is cleared when none is present.
            item.icon?.let { icon.setImageResource(it.imageRes) } ?: icon.setImageDrawable(null)
            title.text = item.title
            subtitle.text = item.subtitle
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = N1.h(parent, 2131558758, parent, false)
        // id always holds the last id looked up, so when a lookup returns null the thrown message
        // names exactly that missing view.
        var id = 2131362144
        // The card only has to be present; it is not passed into the binding.
        if (ViewFinder.findChildViewById<CardView>(id, view) != null) {
            id = 2131362690
            val icon = ViewFinder.findChildViewById<ImageView>(id, view)
            if (icon != null) {
                id = 2131363439
                val subtitle = ViewFinder.findChildViewById<TextView>(id, view)
                if (subtitle != null) {
                    id = 2131363552
                    val title = ViewFinder.findChildViewById<TextView>(id, view)
                    if (title != null) {
                        val binding = ShortcutItemBinding(view as ConstraintLayout, icon, subtitle, title, 2)
                        // The item is fetched from the position at click time, so a list change
                        // after binding still yields the item now at that position.
                        return ShortcutViewHolder(binding) { position -> onShortcutClick(getItem(position)) }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
