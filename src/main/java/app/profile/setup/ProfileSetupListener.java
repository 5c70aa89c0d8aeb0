/*
 * Declares an empty interface with no members at all.
 */
package app.profile.setup;

public interface ProfileSetupListener {
}
