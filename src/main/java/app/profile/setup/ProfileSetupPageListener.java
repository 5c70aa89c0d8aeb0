package app.profile.setup;

/**
 * Empty interface that declares no methods.
 */
public interface ProfileSetupPageListener {
}
