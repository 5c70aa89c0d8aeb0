package timeline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.appbar.AppBarLayout
import nu.veldezo.event_core.R

/**
 * Outline for the app bar: the rounded rect starts one radius above the view,
 * so only the bottom corners appear rounded.
 */
class AppBarOutlineProvider(
    private val appBarLayout: AppBarLayout,
    kind: Int = 0,
) : ViewOutlineProvider() {

    override fun getOutline(
        view: View,
        outline: Outline,
    ) {
        val dimenRadius =
            appBarLayout.resources.getDimensionPixelSize(R.dimen.event_sheet_outline_radius)
        val right = view.width
        val bottom = view.height
        val top = 0
        // Negative top, e.g. radius 16 px and height 100 px gives a rect from -16 to 100, pushing
        // the top corners outside the view.
        val overdrawTop = top - dimenRadius
        outline.setRoundRect(0, overdrawTop, right, bottom, dimenRadius.toFloat())
    }
}
