package app.tracking.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.android.gms.maps.GoogleMap as MapHandle
import com.google.android.gms.maps.model.BitmapDescriptorFactory as BitmapDescriptors
import nu.veldezo.event_core.R
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import java.util.ArrayList
import java.util.Random
import kotlin.math.pow

/**
 * Places tinted arrow ground overlays at random points in the visible region and starts one
 * MarkerOrbitAnimator per overlay on the main-thread handler.
 */
class ArrowSpawner(val context: Context) {
    var map: MapHandle? = null
    @JvmField val markers = ArrayList<GroundOverlay>()
    @JvmField val handler = Handler(Looper.getMainLooper())
    val random = Random()
    var callback: Runnable? = null

    // Speed and direction properties
    var speed = 0f        // Speed in m/s
    var bearing = 0f      // Direction in degrees
    var distance = 0f
    var animating = false

    /** Whether the wind arrows are switched on; the respawn runnable stops once this is false. */
    var enabled = false

    /** The queued respawn, kept so switching the arrows off can remove it before it runs. */
    var spawnRunnable: Runnable? = null

    /** Shows the arrows now. */
    fun start() {
        animating = true
        spawnArrows()
    }

    /** Removes the arrows and their animations. */
    fun stop() {
        animating = false
        clearArrows()
    }

    // Spawns arrows at random positions within the visible region.
    fun spawnArrows() {
        val map = map ?: return

        // Clearing first removes the earlier overlays and cancels every pending handler callback,
        // so repeated calls never stack arrows or animations.
        clearArrows()

        val bounds = map.projection.visibleRegion
        // Speed times 3, clamped to 8..20: 2 m/s gives 8, 5 m/s gives 15, 10 m/s and above give
        // 20.
        val count = (speed * 3).toInt().coerceIn(8, 20)
        repeat(count) {
            val latRange = bounds.latLngBounds
            val lat = latRange.southwest.latitude + random.nextDouble() * (latRange.northeast.latitude - latRange.southwest.latitude)
            val lngRange = bounds.latLngBounds
            val lng = lngRange.southwest.longitude + random.nextDouble() * (lngRange.northeast.longitude - lngRange.southwest.longitude)
            val position = LatLng(lat, lng)

            val currentZoom = map.cameraPosition.zoom
            speed.coerceIn(0f, 10f)
            // Converts m/s to km/h: 5 m/s is 18 km/h, which picks yellow below.
            val speedKmh = speed * 3.6
            // Use different colors based on speed in km/h
            val arrowColor = when {
                speedKmh in 0.0..15.0 -> Color(0xFF36B37E) // Green
                speedKmh > 15.0 && speedKmh <= 30.0 -> Color(0xFFF5C63D) // Yellow
                speedKmh > 30.0 && speedKmh <= 45.0 -> Color(0xFFFF9600) // Orange
                else -> Color(0xFFFF5630)   // Red
            }

            val bitmap = createArrowBitmap(arrowColor)
            // Doubles for each zoom level below 15: zoom 15 gives 1, zoom 13 gives 4, so the 100 m
            // overlay becomes 400 m and keeps roughly the same on-screen size.
            val zoomFactor = 2.0.pow((15f - currentZoom).toDouble()).toFloat()

            // Adjust overlay size based on zoom
            val size = zoomFactor * 100f

            // Calculate orientation
            val cameraBearing = map.cameraPosition.bearing
            // Kotlin % keeps the sign of the dividend, so negative results are shifted up: bearing
            // 10 with camera 300 gives -110, then 250.
            var orientation = (bearing + 180 - cameraBearing) % 360
            if (orientation < 0) orientation += 360

            val options = GroundOverlayOptions().apply {
                position(position, size)
                image(BitmapDescriptors.fromBitmap(bitmap))
                // Re-normalising leaves an already normalised value unchanged and keeps the
                // bearing within 0 to 360 degrees.
                bearing((orientation % 360 + 360) % 360) // Ensure bearing is normalized
            }

            map.addGroundOverlay(options)?.also { marker ->
                markers.add(marker)

                // Start movement animation for this marker
                val bearingRad = Math.toRadians(bearing.toDouble())
                val zoom = this.map?.cameraPosition?.zoom ?: 15f
                val zoomFactor = 2.0.pow((15f - zoom).toDouble()).toFloat()
                // Step grows with speed and zoom factor: 5 m/s at zoom 15 gives 0.00025.
                val pixelVel = speed * 0.00005f * zoomFactor
                val runnable = MarkerOrbitAnimator(marker, bearingRad, pixelVel, bounds.latLngBounds, this)
                handler.post(runnable)
            }
        }
    }

    fun clearArrows() {
        markers.forEach { it.remove() }
        markers.clear()
        // A null token removes every callback and message on this handler, including the orbit
        // animators posted above.
        handler.removeCallbacksAndMessages(null)
    }

    // Creates a tinted arrow bitmap.
    fun createArrowBitmap(color: Color): Bitmap {
        // Get the vector drawable
        val arrowDrawable = context.getDrawable(R.drawable.ic_arrow)?.mutate()
            ?: throw IllegalStateException("Arrow drawable resource not found")

        // Apply color tint to the vector
        arrowDrawable.setTint(color.toArgb())

        // Create bitmap with appropriate size
        val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        // The bitmap is a fixed 48x48 px; the on-map size comes from the overlay width, not from
        // these pixels.
        val canvas = Canvas(bitmap)

        // Draw vector onto bitmap
        arrowDrawable.setBounds(0, 0, 48, 48)
        arrowDrawable.draw(canvas)

        return bitmap
    }
}
