/*
 * An empty interface; types implementing it gain no methods.
 */
package app.editprofile.ui;

public interface EditProfileMarker {
}
