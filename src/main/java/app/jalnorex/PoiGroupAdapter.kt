/*
 * Shows a mixed list of ItemWrapper entries. c gives type 0 for wrappers holding a PoiGroup and 1
 * for anything else, h branches on those same values to inflate and bind a row, and g fills a
 * holder from the wrapper at its position. Each new holder gets a PoiClickHandler whose kind
 * matches its row type, so clicks reach groupClickListener or poiClickListener with the wrapped
 * item. The shared diffCallback is passed to G_2's constructor.
 */
package app.jalnorex

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.list.model.ItemWrapper
import app.mellarel.DiffItemCallback
import app.jalnorex.PoiRowBinding as BottomBarBinding
import app.jalnorex.PoiRowBinding as DistanceItemBinding
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.data.model.Poi
import t4.G_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as o0_2
import t6.g_2

class PoiGroupAdapter(
    val groupClickListener: JalnoRexCallback,
    val poiClickListener: JalnoRexCallback,
) : G_2<ItemWrapper<*>, o0_2>(diffCallback) {
    override fun c(position: Int): Int {
        val wrapper = p(position) as ItemWrapper<*>
        // Any non-group item, not only a Poi, maps to type 1, and g later casts it to Poi.
        return if (wrapper.item is PoiGroup) {
            0
        } else {
            1
        }
    }

    override fun g(holder: o0_2, position: Int) {
        val wrapper = p(position) as ItemWrapper<*>
        when (holder) {
            is PoiGroupViewHolder -> {
                val group = wrapper.item as PoiGroup
                val binding = holder.binding
                (binding.titleView as TextView).text = group.name
                (binding.iconView as ImageView).setImageResource(group.icon.imageRes)
                (binding.arrowView as ImageView).rotation = if (wrapper.selected) 180.0f else 0.0f
            }

            is PoiViewHolder -> {
                val poi = wrapper.item as Poi
                val binding = holder.binding
                (binding.titleView as TextView).text = poi.name
                // The description is computed from the row's context each time the holder is
                // bound.
                val context = holder.itemView.context
                val description = poi.description(context)
                val descriptionView = binding.subtitleView as TextView
                descriptionView.text = description
                // An empty description hides the subtitle view, so it takes no space in the row.
                descriptionView.visibility = if (description.length > 0) View.VISIBLE else View.GONE
            }
        }
    }

    override fun h(parent: ViewGroup, viewType: Int): o0_2 {
        if (viewType == 0) {
            val clickHandler = PoiClickHandler(this, 0)
            // Both branches check required children in a fixed order and keep missingId pointing
            // at the one being tried, so the exception names the first absent view.
            val view = N1.h(parent, 2131558721, parent, false)
            // id of the first required view that is missing
            var missingId = 2131362051
            val arrow = g_2.p(2131362051, view) as ImageView?
            if (arrow != null) {
                missingId = 2131362145
                // This card is only checked for presence and is not passed to the binding.
                if (g_2.p(2131362145, view) as CardView? != null) {
                    missingId = 2131362377
                    val divider = g_2.p(2131362377, view) as View?
                    if (divider != null) {
                        missingId = 2131362690
                        val icon = g_2.p(2131362690, view) as ImageView?
                        if (icon != null) {
                            missingId = 2131362900
                            val title = g_2.p(2131362900, view) as TextView?
                            if (title != null) {
                                val itemBinding =
                                    BottomBarBinding(view as ConstraintLayout, arrow, divider, icon, title, 10)
                                return PoiGroupViewHolder(itemBinding, clickHandler)
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        } else {
            val clickHandler = PoiClickHandler(this, 1)
            val view = N1.h(parent, 2131558720, parent, false)
            // id of the first required view that is missing
            var missingId = 2131362377
            val divider = g_2.p(2131362377, view) as View?
            if (divider != null) {
                missingId = 2131362690
                // The icon here is likewise required but is not kept in the binding.
                if (g_2.p(2131362690, view) as ImageView? != null) {
                    missingId = 2131362725
                    val subtitle = g_2.p(2131362725, view) as TextView?
                    if (subtitle != null) {
                        missingId = 2131362900
                        val title = g_2.p(2131362900, view) as TextView?
                        if (title != null) {
                            val itemBinding =
                                DistanceItemBinding(view as ConstraintLayout, divider, subtitle, title, 11)
                            return PoiViewHolder(itemBinding, clickHandler)
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }

    companion object {
        /**
         * One diff callback shared by every adapter instance.
         */
        val diffCallback = DiffItemCallback<ItemWrapper<*>>(15)
    }
}
