package host;

import nu.veldezo.event_core.feature.splash.SplashActivity;

/**
 * Injects the launcher activity, which has no fields of its own to fill.
 */
public interface HostActivityInjector {
    void injectSplashActivity(SplashActivity activity);
}
