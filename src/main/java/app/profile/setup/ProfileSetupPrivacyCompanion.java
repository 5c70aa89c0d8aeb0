package app.profile.setup;

/**
 * Companion type with no members of its own.
 */
public final class ProfileSetupPrivacyCompanion {
}
