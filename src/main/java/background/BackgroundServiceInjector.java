package background;

/** Implemented by the service component, for the services that run in the background. */
public interface BackgroundServiceInjector {
}
