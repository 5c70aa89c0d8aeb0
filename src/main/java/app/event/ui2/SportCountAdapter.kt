/*
 * Shows a list of sport counts in one of two card layouts, chosen once per instance by which
 * constructor ran. The chosen variant fixes the diff callback passed to the base adapter, the
 * layout and holder class built in onCreateViewHolder, and the holder class expected in
 * onBindViewHolder, so both methods depend on the same value. Clicking an item passes that item's
 * Sport to handler.
 */
package app.event.ui2

import kotlin.Function1 as Callback
import app.mellarel.DiffItemCallback
import Ug.SportCountBinding
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.data.model.SportCount
import app.events.ui.SportCountItemHolder
import app.events.ui.SportCountItemHolder2
import recycler.BaseViewHolder
import recycler.ItemAdapter
import views.ViewFinder

/**
 * Lists sport counts; [variant] selects one of two item layouts and holder types.
 */
class SportCountAdapter : ItemAdapter<SportCount, BaseViewHolder> {
    /**
     * Only 0 or 1 is ever assigned; both when blocks send any value other than 0 to the second
     * layout.
     */
    val variant: Int
    /**
     * Receives the Sport of a clicked item.
     */
    val handler: Callback<Any?, Any?>

    /**
     * Selects variant 0 together with CALLBACK_FIRST for list diffing.
     */
    constructor(handler: Callback<Any?, Any?>) : super(CALLBACK_FIRST) {
        variant = 0
        this.handler = handler
    }

    /**
     * The extra Byte parameter only makes this overload distinct; calling it selects variant 1
     * with CALLBACK_SECOND.
     */
    constructor(handler: Callback<Any?, Any?>, marker: Byte) : super(CALLBACK_SECOND) {
        variant = 1
        this.handler = handler
    }

    /**
     * Each variant gets its own diff callback instance, passed to the base adapter at
     * construction.
     */
    companion object {
        val CALLBACK_FIRST = DiffItemCallback<SportCount>(24)
        val CALLBACK_SECOND = DiffItemCallback<SportCount>(25)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (variant) {
            0 -> {
                // Positions from the holder are turned back into the item's Sport at click time,
                // so the current list item, not the one bound earlier, is reported.
                val clickHandler = { position: Int -> handler(getItem(position).key); Unit }
                val view = N1.h(parent, 2131558621, parent, false)
                // missingId follows the lookup in progress, so the exception below names the first
                // required child that was not found.
                var missingId = 2131362436
                val countView = ViewFinder.findChildViewById(2131362436, view) as TextView?
                if (countView != null) {
                    missingId = 2131362706
                    val iconView = ViewFinder.findChildViewById(2131362706, view) as ImageView?
                    if (iconView != null) {
                        // The root view serves both as the binding root and as the card whose
                        // background is colored on bind.
                        val cardView = view as CardView
                        missingId = 2131363552
                        val titleView = ViewFinder.findChildViewById(2131363552, view) as TextView?
                        if (titleView != null) {
                            val binding = SportCountBinding(cardView, countView, iconView, cardView, titleView, 0)
                            return SportCountItemHolder(binding, clickHandler)
                        }
                    }
                }
                // Reached only when one of the three child lookups returns null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val clickHandler = { position: Int -> handler(getItem(position).key); Unit }
                val view = N1.h(parent, 2131558622, parent, false)
                var missingId = 2131362436
                val countView = ViewFinder.findChildViewById(2131362436, view) as TextView?
                if (countView != null) {
                    missingId = 2131362706
                    val iconView = ViewFinder.findChildViewById(2131362706, view) as ImageView?
                    if (iconView != null) {
                        val cardView = view as CardView
                        missingId = 2131363552
                        val titleView = ViewFinder.findChildViewById(2131363552, view) as TextView?
                        if (titleView != null) {
                            // Differs from variant 0 only in its layout, the binding's last
                            // argument and the holder class.
                            val binding = SportCountBinding(cardView, countView, iconView, cardView, titleView, 1)
                            return SportCountItemHolder2(binding, clickHandler)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Must receive the holder class created for the same variant, or the cast at the start of each
     * branch fails.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (variant) {
            0 -> {
                val itemHolder = holder as SportCountItemHolder
                // The !! throws if the list has no item at this position.
                val item = getItem(position)!!
                val context = itemHolder.itemView.context
                val sport = item.key
                // One color per sport is used for both the card background and the icon tint.
                val color = sport.getColor(context)
                val binding = itemHolder.binding
                binding.card.setCardBackgroundColor(color)
                binding.icon.setImageResource(sport.iconRes)
                binding.icon.setImageTintList(ColorStateList.valueOf(color))
                binding.title.text = context.getString(2132017465, context.getString(sport.nameRes))
                // item.count both selects the plural form and fills the placeholder, so 1 picks
                // the singular wording and 5 the plural one with 5 inserted.
                binding.count.text = context.resources.getQuantityString(2131886083, item.count, item.count)
            }
            else -> {
                // Binds exactly as variant 0 does, differing only in the holder type it expects.
                val itemHolder = holder as SportCountItemHolder2
                val item = getItem(position)!!
                val context = itemHolder.itemView.context
                val sport = item.key
                val color = sport.getColor(context)
                val binding = itemHolder.binding
                binding.card.setCardBackgroundColor(color)
                binding.icon.setImageResource(sport.iconRes)
                binding.icon.setImageTintList(ColorStateList.valueOf(color))
                binding.title.text = context.getString(2132017465, context.getString(sport.nameRes))
                binding.count.text = context.resources.getQuantityString(2131886083, item.count, item.count)
            }
        }
    }
}
