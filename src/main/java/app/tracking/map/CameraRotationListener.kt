package app.tracking.map

import android.animation.ValueAnimator
import app.registry.SharedRegistry
import com.google.android.gms.maps.model.CameraPosition
import mapview.MapHandle
import mapstate.DataSource2

/**
 * A listener that continuously updates
 * the camera bearing based on the rotation speed.
 */
class CameraRotationListener(
    private val startTimeMillis: Long,
    private val degreesPerSecond: Double,
    private val startBearing: Float,
    private val location: com.google.android.gms.maps.model.LatLng,
    private val zoom: Float,
    private val tilt: Float,
    private val mapHolder: DataSource2<*>,
) : ValueAnimator.AnimatorUpdateListener {
    
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val currentTimeMillis = System.currentTimeMillis()
        // Elapsed time comes from the wall clock rather than the animator's fraction, so the turn
        // rate does not depend on animator duration. For example, 2.5 s at 12°/s adds 30°.
        val elapsedTimeMillis = currentTimeMillis - startTimeMillis
        val elapsedTimeSeconds = elapsedTimeMillis / 1000.0
        
        // Calculate bearing based on rotation speed
        val bearingUpdate = (elapsedTimeSeconds * degreesPerSecond).toFloat()
        // Kotlin's % keeps the dividend's sign, so a negative rate can give a negative bearing;
        // -30 % 360 is -30.
        val newBearing = (startBearing + bearingUpdate) % 360
        
        try {
            // Create a new camera position with updated bearing
            M8.A_2.i(location, "location must not be null.")
            val newPosition = CameraPosition(location, zoom, tilt, newBearing)
            
            // Update camera with new position
            (mapHolder.mapHandle as MapHandle).animateCamera(
                f9.e_2.o0(newPosition)
            )
        } catch (e: Exception) {
            // The error is logged and swallowed, so a failing frame does not stop the animator,
            // and the next update tries again.
            SharedRegistry.sharedLock.error("Error during camera rotation: ${e.message}")
        }
    }
}
