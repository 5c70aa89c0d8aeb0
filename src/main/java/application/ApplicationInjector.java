package application;

import nu.veldezo.eventapp.EventApplication;

/**
 * Injects the application's fields from the singleton component.
 */
public interface ApplicationInjector {
    void injectEntryPoint(EventApplication application);
}
