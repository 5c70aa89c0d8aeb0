package app.profile.setup;

/**
 * Empty marker interface that declares no methods.
 */
public interface ProfileSetupStep {
}
