package tracking

import android.os.Binder
import nu.veldezo.event_core.gps_tracking.GpsTrackingService

/** The binder a bound client gets from the GPS tracking service: the running service itself. */
class GpsTrackingController(val service: GpsTrackingService) : Binder()
