/*
 * Declares an empty interface with no methods or constants.
 */
package app.profile.setup;

public interface ProfileSetupCallback {
}
