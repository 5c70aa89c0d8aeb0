package service

import android.app.Notification
import androidx.lifecycle.LifecycleService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.GpsTrackingServiceInjector

/**
 * Base of the app's foreground services: a lifecycle owner, injected by its service component
 * when it is created, that builds the notification it runs under.
 */
abstract class BaseService : LifecycleService() {
    override fun onCreate() {
        val component = ServiceComponentManager(this).generatedComponent()
        if (this is GpsTrackingService) (component as GpsTrackingServiceInjector).injectGpsTrackingService(this)
        super.onCreate()
    }

    abstract fun createForegroundNotification(): Notification
}
