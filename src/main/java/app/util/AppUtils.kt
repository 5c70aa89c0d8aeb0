package app.util

import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import nu.veldezo.event_core.global.Feature
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/** View and map helpers of the screens. */
object AppUtils {

    /** A JSON format configured by [builderAction] (kotlinx.serialization's Json { }). */
    @JvmStatic
    fun createValueHolder(builderAction: (JsonBuilder) -> Any?): Json = Json { builderAction(this) }

    private const val EARTH_RADIUS_METERS = 6_371_009.0

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Shows [text] in [view], or hides the view when there is no text. */
    @JvmStatic
    fun setTextOrHide(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Shows [view] when all [features] are enabled for the event (or, with [visibleWhenEnabled]
     * false, when they are not) and then lets [bind] set it up; otherwise hides it.
     */
    @JvmStatic
    fun <T : View> setVisibleForFeatures(view: T, features: Array<Feature>, visibleWhenEnabled: Boolean, bind: (T) -> Any?) {
        val visible = features.all { it.isEnabled } == visibleWhenEnabled
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) bind(view)
    }

    /** The point [distanceMeters] from [start] in the direction [bearingDegrees] (great circle). */
    @JvmStatic
    fun destinationPoint(start: LatLng, distanceMeters: Double, bearingDegrees: Double): LatLng {
        val angular = distanceMeters / EARTH_RADIUS_METERS
        val bearing = Math.toRadians(bearingDegrees)
        val lat1 = Math.toRadians(start.latitude)
        val lng1 = Math.toRadians(start.longitude)
        val lat2 = asin(sin(lat1) * cos(angular) + cos(lat1) * sin(angular) * cos(bearing))
        val lng2 = lng1 + atan2(sin(bearing) * sin(angular) * cos(lat1), cos(angular) - sin(lat1) * sin(lat2))
        return LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2))
    }
}
