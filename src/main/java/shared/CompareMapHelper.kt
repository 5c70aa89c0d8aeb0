package shared

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.compare.CompareEvent
import app.compare.CompareState
import app.geo.coordinates
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.plus.compare.CompareFragment

/**
 * The compare screen's map: the race's route and a marker at the last known position of each
 * participant compared (the compared participant first, each in its own colour), the camera fitted
 * to them. Each drawing ends with a picture of the map, handed to the screen and kept for sharing.
 * It also carries out the screen's requests: share that picture, open the screen that adds runners.
 */
class CompareMapHelper(private val fragment: CompareFragment) {

    private var map: GoogleMap? = null
    private var onSnapshot: ((Bitmap) -> Unit)? = null
    private var lastState: CompareState? = null
    private var snapshot: Bitmap? = null

    /** Waits for the map of [mapFragment]; each picture of the drawn map goes to [onSnapshot]. */
    fun setup(mapFragment: SupportMapFragment, onSnapshot: (Bitmap) -> Unit) {
        this.onSnapshot = onSnapshot
        mapFragment.getMapAsync { googleMap ->
            map = googleMap
            lastState?.let { draw(googleMap, it) }
        }
        fragment.viewModel.event.observe(fragment.viewLifecycleOwner) { event -> handle(event) }
    }

    /** Draws [state]; before the map is ready it is drawn once the map comes. */
    fun update(state: CompareState) {
        lastState = state
        map?.let { draw(it, state) }
    }

    private fun draw(map: GoogleMap, state: CompareState) {
        map.clear()
        val route = state.race?.coordinates().orEmpty()
        if (route.size > 1) {
            map.addPolyline(PolylineOptions().addAll(route).color(ROUTE_COLOR).width(ROUTE_WIDTH))
        }
        val points = route.toMutableList()
        state.participants.forEachIndexed { index, participant ->
            val ping = participant.lastGpsPing ?: return@forEachIndexed
            val position = LatLng(ping.latitude, ping.longitude)
            map.addMarker(
                MarkerOptions()
                    .position(position)
                    .title(participant.fullName)
                    .icon(BitmapDescriptorFactory.defaultMarker(MARKER_HUES[index % MARKER_HUES.size])),
            )
            points += position
        }
        map.setOnMapLoadedCallback {
            if (points.isNotEmpty()) {
                val bounds = LatLngBounds.builder().apply { points.forEach { include(it) } }.build()
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, CAMERA_PADDING))
            }
            map.snapshot { bitmap ->
                if (bitmap != null) {
                    snapshot = bitmap
                    onSnapshot?.invoke(bitmap)
                }
            }
        }
    }

    private fun handle(event: CompareEvent?) {
        when (event) {
            null -> return
            CompareEvent.Share -> share()
            is CompareEvent.AddParticipant -> fragment.findNavController().navigate(
                R.id.action_compare_to_compareWith,
                bundleOf("participantId" to event.participantId, "raceId" to event.raceId),
            )
        }
        // Handled once: a new view observing again does not repeat it.
        fragment.viewModel.event.value = null
    }

    /** Offers the last picture of the map to the apps that share an image. */
    private fun share() {
        val bitmap = snapshot ?: return
        val context = fragment.requireContext()
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                val dir = File(context.cacheDir, "shared").apply { mkdirs() }
                File(dir, "compare.png").also { out ->
                    out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
            }
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val send = Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fragment.startActivity(Intent.createChooser(send, null))
        }
    }

    private companion object {
        val ROUTE_COLOR = Color.rgb(0x17, 0x2B, 0x4D)
        const val ROUTE_WIDTH = 8f
        const val CAMERA_PADDING = 64
        val MARKER_HUES = floatArrayOf(
            BitmapDescriptorFactory.HUE_RED,
            BitmapDescriptorFactory.HUE_AZURE,
            BitmapDescriptorFactory.HUE_GREEN,
            BitmapDescriptorFactory.HUE_ORANGE,
            BitmapDescriptorFactory.HUE_VIOLET,
        )
    }
}
