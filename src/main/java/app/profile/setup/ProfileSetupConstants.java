/*
 * Declares an empty class with no fields or methods.
 */
package app.profile.setup;

public final class ProfileSetupConstants {
}
