package features

import android.view.View
import app.util.AppUtils
import nu.veldezo.event_core.global.Feature

/** Feature-gated views: shown while the features are enabled (as visibleWhenEnabled asks), then bound. */
object FeatureViews {
    @JvmStatic
    fun <T : View> setVisibleForFeatures(view: T, features: Array<Feature>, visibleWhenEnabled: Boolean, bind: (T) -> Any?) {
        AppUtils.setVisibleForFeatures(view, features, visibleWhenEnabled) { bind(it) }
    }

    /** Shows [view] while the features are enabled (as visibleWhenEnabled asks), then binds it. */
    @JvmStatic
    fun <T : View> bindFeatures(view: T, features: Array<Feature>, visibleWhenEnabled: Boolean, bind: (T) -> Any?) =
        setVisibleForFeatures(view, features, visibleWhenEnabled, bind)
}

fun <T : View> setVisibleForFeatures(view: T, features: Array<Feature>, visibleWhenEnabled: Boolean, bind: (T) -> Any?) =
    FeatureViews.setVisibleForFeatures(view, features, visibleWhenEnabled, bind)
