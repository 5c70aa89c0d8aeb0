package services;

/** Implemented by the service component; injects the members of the app's Hilt services. */
public interface ServiceInjector {
}
