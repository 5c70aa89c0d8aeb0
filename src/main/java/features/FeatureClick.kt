package features

import android.view.View
import nu.veldezo.event_core.global.Feature

/**
 * Sets the click listener of a view that opens a feature: with requireAll every feature must be
 * on for the click to go through, otherwise one is enough. A click while they are off does nothing.
 */
fun View.setOnFeatureClickListener(features: Array<Feature>, requireAll: Boolean, listener: View.OnClickListener) {
    setOnClickListener { view ->
        val enabled = if (requireAll) features.all { it.isEnabled } else features.any { it.isEnabled }
        if (enabled) listener.onClick(view)
    }
}
