package nu.veldezo.event_core.gps_tracking

import android.app.Service
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Log
import permission.isLocationPermissionGranted

/**
 * Returns the restart mode that onStartCommand hands back.
 */
internal suspend fun GpsTrackingService.startTrackingCoroutine(): Int {
    prepareTracking()

    // High-accuracy fixes every 5000 ms, delivered on the main thread.
    locationClient.requestLocationUpdates(
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build(),
        lastLocationCallback,
        Looper.getMainLooper()
    )

    // Check if tracking exists. If it does not, then there is really no point in running this service, so
    // just return and stop the service.
    val trackingSession = gpsLiveTrackingRepository.getSession() ?: run {
        Log.error("GpsLiveTrackingSession needs to be created before starting GpsTrackingService.")
        prepareTracking()
        stopTracking()

        // Not sticky, so the system does not restart a service that has no session.
        return Service.START_NOT_STICKY
    }

    val race = trackingSession.race
    val participantId = trackingSession.participant.id
    val sport = race.sport
    val splits = race.timingLoops

    passingStrategy = when (trackingSession.serviceType) {
        GpsTrackingService.Type.DISTANCE -> {
            com.google.android.gms.internal.location.b_2(
                sport,
                splits
            )
        }

        // Timeline mode also needs the race's timeline.
        GpsTrackingService.Type.TIMELINE -> {
            com.bumptech.glide.load.engine.c_2(
                sport,
                race.timingLoops,
                splits
            )
        }
    }

    // Must be set before the observers below, which copy this lateinit field.
    gpsTrackingSession = trackingSession

    // Observed with the service as lifecycle owner, so updates stop when it is destroyed.
    participantsRepository.observeParticipant(participantId).observe(this) {
        it?.let { participant ->
            gpsTrackingSession = gpsTrackingSession.copy(
                participant = participant
            )
        }
    }

    // If location is turned off later, report it in the background and stop.
    receiverManager.locationEnabled.observe(this) { isEnabled ->
        if (!isEnabled) {
            GlobalScope.launch { writeNotEnabledToApi(participantId) }
            stopTracking()
        }
    }

    // Checked once at start as well: location off or permission missing reports and stops.
    if (!receiverManager.isLocationServiceEnabled(this) || !isLocationPermissionGranted(true)) {
        GlobalScope.launch { writeNotEnabledToApi(participantId) }
        stopTracking()
    }

    return Service.START_STICKY
}
