package features

import android.view.View
import nu.veldezo.event_core.global.Feature

/**
 * Runs the action on a click of the view when the selected event offers the features: any of them,
 * or all of them when requireAll is set. Otherwise the click does nothing.
 */
fun View.onFeatureClick(features: Array<Feature>, requireAll: Boolean, action: () -> Unit) {
    setOnClickListener {
        val offered = if (requireAll) features.all { it.isEnabled } else features.any { it.isEnabled }
        if (offered) action()
    }
}
