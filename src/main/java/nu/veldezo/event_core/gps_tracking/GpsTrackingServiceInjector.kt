package nu.veldezo.event_core.gps_tracking

/** Sets the injected members of the GPS tracking service; the service component implements it. */
interface GpsTrackingServiceInjector {
    fun injectGpsTrackingService(service: GpsTrackingService)
}
