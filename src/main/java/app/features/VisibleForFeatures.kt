package app.features

import android.view.View
import androidx.core.view.isVisible
import nu.veldezo.event_core.global.Feature

/**
 * Shows [view] while all [features] are enabled (hides it then when visibleWhenEnabled is false)
 * and tells [onVisible] whether the view shows.
 */
fun visibleForFeatures(view: View, features: Array<Feature>, visibleWhenEnabled: Boolean, onVisible: (Boolean) -> Unit) {
    val enabled = features.all { it.isEnabled }
    val visible = enabled == visibleWhenEnabled
    view.isVisible = visible
    onVisible(visible)
}
