/*
 * Horizontal linear layout manager that sizes each child's layout params to a fraction of the
 * list, so a few items share the space in fixed proportions. All three generateLayoutParams paths
 * end in applyRatio. applyRatio leaves the params as they are once the list holds more items than
 * 1 / ratio.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RatioLayoutManager(
    context: Context,
    private val ratio: Float
) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * Starts from a dimension resource and can be replaced through totalSpacing.
     */
    private var spacing = context.resources.getDimensionPixelSize(2131166148)

    /** The spacing between the items, set by the list once it knows how many items it holds. */
    var totalSpacing: Int
        get() = spacing
        set(value) {
            spacing = value
        }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return super.generateDefaultLayoutParams().apply {
            applyRatio(this)
        }
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return super.generateLayoutParams(lp).apply {
            applyRatio(this)
        }
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        // Built directly from the XML attributes rather than through super, then sized the same
        // way as the other paths.
        return RecyclerView.LayoutParams(c, attrs).apply {
            applyRatio(this)
        }
    }

    fun applyRatio(layoutParams: RecyclerView.LayoutParams) {
        // With a ratio of 0.5 the limit is 2. One or two items each get half the space, while with
        // three items the params stay as generated.
        if(itemCount > 1 / ratio) return
        when(orientation) {
            HORIZONTAL -> {
                // Spacing is subtracted before scaling. A width of 1000, no padding, spacing of 40
                // and a ratio of 0.5 give 480 per item.
                layoutParams.width = ((width - paddingStart - paddingEnd - spacing) * ratio).toInt()
            }
            VERTICAL -> {
                // The vertical branch uses the height and padding only, without subtracting
                // spacing.
                layoutParams.height = ((height - paddingTop - paddingBottom) * ratio).toInt()
            }
        }
    }
}
