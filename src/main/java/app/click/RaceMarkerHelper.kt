package app.click

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nu.veldezo.event_core.data.model.TimingLoop

/** The race's markers for the detail's map: the course and its timing loops. */
class RaceMarkerHelper {
    private val mutableRoute = MutableStateFlow<List<LatLng>>(emptyList())
    private val mutableLoops = MutableStateFlow<List<TimingLoop>>(emptyList())

    /** The course as map points. */
    val route: StateFlow<List<LatLng>> = mutableRoute.asStateFlow()

    /** The timing loops along the course. */
    val loops: StateFlow<List<TimingLoop>> = mutableLoops.asStateFlow()

    /** Removes the markers of the race shown before. */
    fun clear() {
        mutableRoute.value = emptyList()
        mutableLoops.value = emptyList()
    }

    /** Shows the course [route] and its timing [loops]. */
    fun setRdParticipantId(route: List<LatLng>, loops: List<TimingLoop>) {
        mutableRoute.value = route
        mutableLoops.value = loops
    }
}
