package app.main;

import nu.veldezo.event_core.feature.main.MainActivity;

/**
 * Injects MainActivity's fields from its activity component.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
