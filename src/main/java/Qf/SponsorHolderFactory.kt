/*
 * Inflates the sponsor card, checks that each required child view exists, and wraps the found
 * views in a binding for a SponsorViewHolder with the label flag and click callback.
 */
package Qf

import Vi.SponsorViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.binding.ImageTextLayoutBinding
import views.ViewFinder

/** The card of a single sponsor or partner of the information tab. */
object SponsorHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, showLabel: Boolean, onClick: (Any?) -> Unit): SponsorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558759, parent, false)
        // id always holds the view being looked up, so the failure names the first missing child.
        var id = 2131362144
        // The card is only checked for presence and is not passed into the binding.
        if (ViewFinder.findChildViewById<CardView>(id, view) != null) {
            id = 2131362706
            val image = ViewFinder.findChildViewById<ImageView>(id, view)
            if (image != null) {
                id = 2131363552
                val label = ViewFinder.findChildViewById<TextView>(id, view)
                if (label != null) {
                    id = 2131363554
                    val divider = ViewFinder.findChildViewById<View>(id, view)
                    if (divider != null) {
                        return SponsorViewHolder(ImageTextLayoutBinding(view as ConstraintLayout, image, label, divider, 2), showLabel, onClick)
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the last tried id into its
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
