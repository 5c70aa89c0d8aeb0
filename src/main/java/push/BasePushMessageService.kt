package push

import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import nu.veldezo.event_core.feature.push.PushMessageService
import services.ServiceInjector

/** Base of the app's push service: a Firebase messaging service, injected by its service component when it is created. */
abstract class BasePushMessageService : FirebaseMessagingService() {
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as ServiceInjector).injectPushMessageService(this as PushMessageService)
        super.onCreate()
    }
}
