package services;

/** Implemented by the service component; injects the members of the app's Hilt services. */
public interface ServiceInjector {
    void injectPushMessageService(nu.veldezo.event_core.feature.push.PushMessageService service);
}
