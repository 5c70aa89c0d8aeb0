package F6

import android.view.View
import features.FeatureViews
import nu.veldezo.event_core.global.Feature

/** A view shown only while its features are enabled, then bound. */
object FeatureVisibility {
    @JvmStatic
    fun <T : View> bind(view: T, features: Array<Feature>, visibleWhenEnabled: Boolean, bind: (T) -> Any?) =
        FeatureViews.setVisibleForFeatures(view, features, visibleWhenEnabled, bind)
}
