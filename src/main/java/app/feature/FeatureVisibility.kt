package app.feature

import android.view.View
import nu.veldezo.event_core.global.Feature

/**
 * Shows [view] only while all [features] are enabled and [condition] holds; hidden views are GONE
 * when [gone], otherwise INVISIBLE.
 */
fun setVisibleForFeatures(view: View, features: Array<Feature>, gone: Boolean, condition: () -> Boolean) {
    val visible = features.all { it.isEnabled } && condition()
    view.visibility = if (visible) View.VISIBLE else if (gone) View.GONE else View.INVISIBLE
}
