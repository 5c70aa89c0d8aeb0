/*
 * Final GpsState subclass that passes its four int values unchanged to the superclass.
 */
package app.profile.setup;

public final class SecondaryResourceStyle extends GpsState {
    public SecondaryResourceStyle(int textAppearance, int textAppearanceStyle, int drawable, int id) {
        super(textAppearance, textAppearanceStyle, drawable, id);
    }
}
