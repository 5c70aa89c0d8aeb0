/*
 * Clips a view to a rounded rectangle whose radius is the corner_radius dimension, resolved from
 * the captured view's resources on every getOutline call. The size comes from the view passed to
 * getOutline.
 */
package app.outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import nu.veldezo.event_core.R

class RoundedOutlineProvider(mode: Int, view: View) : ViewOutlineProvider() {
    val mode: Int
    val view: View

    init {
        this.mode = mode
        this.view = view
    }

    override fun getOutline(view: View, outline: Outline) {
        when (mode) {
            // Mode 0 extends the outline below the view so only the top corners are rounded.
            0 -> {
                // Example: with a 16px radius and a 100x40 view, the rectangle spans 0..100 by
                // 0..56, so the bottom curves fall outside the view.
                val radius = this.view.getResources().getDimensionPixelSize(R.dimen.corner_radius)
                outline.setRoundRect(
                    0,
                    0,
                    view.getWidth(),
                    view.getHeight() + radius,
                    radius.toFloat()
                )
            }

            else -> {
                // Any mode other than 0 rounds all four corners of the view's exact bounds.
                val radius = this.view.getResources().getDimensionPixelSize(R.dimen.corner_radius)
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius.toFloat())
            }
        }
    }
}
