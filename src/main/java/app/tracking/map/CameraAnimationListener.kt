package app.tracking.map

import android.animation.ValueAnimator
import com.google.android.gms.internal.measurement.N1
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import mapview.MapHandle
import mapstate.DataSource2

/**
 * Listener for camera animations that interpolates between two camera positions
 */
class CameraAnimationListener(
    private val mapHolder: DataSource2<*>, private val fromPosition: CameraPosition, private val toPosition: CameraPosition
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values; any other value type throws a ClassCastException
        // here.
        val fraction = animation.animatedValue as Float
        val target = LatLng(
            fromPosition.target.latitude + fraction * (toPosition.target.latitude - fromPosition.target.latitude),
            fromPosition.target.longitude + fraction * (toPosition.target.longitude - fromPosition.target.longitude),
        )

        // For bearing, we need to handle the case when going from 350° to 10°
        // We need to interpolate in a shortest path along the circle
        val fromBearing = fromPosition.bearing
        var toBearing = toPosition.bearing

        // Find the shortest path between the bearings
        if (Math.abs(toBearing - fromBearing) > 180) {
            if (toBearing > fromBearing) {
                toBearing -= 360
            } else {
                toBearing += 360
            }
        }

        // Interpolate the bearing
        val interpolatedBearing = N1.a(toBearing, fromBearing, fraction, fromBearing)

        // The bearing may sit outside 0–360 here. The later % 360 maps 370 to 10 but leaves -10
        // negative.
        val interpolatedZoom = N1.a(toPosition.zoom, fromPosition.zoom, fraction, fromPosition.zoom)

        val interpolatedTilt = N1.a(toPosition.tilt, fromPosition.tilt, fraction, fromPosition.tilt)

        // Keep the bearing within one turn
        val interpolatedCameraPosition =
            CameraPosition(target, interpolatedZoom, interpolatedTilt, interpolatedBearing % 360)

        // Move the camera to the interpolated position
        (mapHolder.mapHandle as MapHandle).animateCamera(
            f9.e_2.o0(interpolatedCameraPosition)
        )
    }
}
