package replay

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.replay.ReplayViewModel
import app.replay3.MarkerKey
import app.replay3.ReplayData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PolylineOptions
import app.geo.coordinates
import nu.veldezo.event_core.R

/**
 * The race replay's map for a replay screen: it waits for the map, draws the participants'
 * markers through the replay view model (shared by the replay screens of the race replay graph)
 * and moves the camera.
 */
class RaceReplayMapHelper(private val fragment: Fragment) {

    private val viewModel by fragment.hiltNavGraphViewModels<ReplayViewModel>(R.id.raceReplayGraph)

    /** The map's controller; null until the map is ready. */
    var controller: Controller? = null
        private set

    /** Waits for the map of [mapFragment], then hands its controller to [onReady]. */
    fun attach(mapFragment: SupportMapFragment, onReady: (Controller) -> Unit) {
        mapFragment.getMapAsync { map ->
            val context = fragment.context ?: return@getMapAsync
            val controller = Controller(map, context)
            this.controller = controller
            viewModel.mapState.mapHandle = map
            onReady(controller)
        }
    }

    /** Draws the participants' markers at the replay's time, the focused one in front. */
    fun updateMarkers(data: ReplayData) {
        val controller = controller ?: return
        controller.drawRoute(data)
        val colors = LinkedHashMap<Long, Int>()
        viewModel.selectableParticipants.value.forEach { colors[it.participant.item.id] = it.color }
        val selected = viewModel.selectedMarker.value ?: -1L
        viewModel.updateReplayMarkers(fragment.context, data, selected, colors[selected] ?: Color.BLACK, colors)
    }

    /** Brings the camera to the focused participant's marker, or to the whole route when none is focused. */
    fun moveTo(data: ReplayData?) {
        val focused = viewModel.selectedMarker.value
        val marker = focused?.let { viewModel.mapState.markers[MarkerKey(it)] }
        if (marker != null) {
            controller?.map?.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
        } else {
            moveTo(viewModel.encompassingBounds)
        }
    }

    /** Fits the camera to [bounds]; null leaves it where it is. */
    fun moveTo(bounds: LatLngBounds?) {
        if (bounds == null) return
        controller?.map?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
    }

    /** The replay map: its look, its padding and the race's route line. */
    class Controller(val map: GoogleMap, private val context: Context) {
        private var routeRaceId: Long? = null

        /** The app's map style and no map buttons. */
        fun setupTheme() {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
            map.uiSettings.isMapToolbarEnabled = false
            map.uiSettings.isZoomControlsEnabled = false
            map.uiSettings.isCompassEnabled = false
        }

        /** Keeps the camera's centre clear of what covers the map at the top and the bottom. */
        fun setVerticalPadding(top: Int, bottom: Int) {
            map.setPadding(0, top, 0, bottom)
        }

        /** Draws the race's route once per race. */
        fun drawRoute(data: ReplayData) {
            val race = data.race ?: return
            if (routeRaceId == race.id) return
            routeRaceId = race.id
            val route = race.coordinates()
            if (route.isNotEmpty()) {
                map.addPolyline(PolylineOptions().addAll(route).width(8f).color(Color.DKGRAY))
            }
        }
    }
}
