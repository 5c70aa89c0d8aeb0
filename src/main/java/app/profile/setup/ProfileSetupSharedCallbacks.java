/*
 * Declares no members, so implementing it requires no methods.
 */
package app.profile.setup;

public interface ProfileSetupSharedCallbacks {}
