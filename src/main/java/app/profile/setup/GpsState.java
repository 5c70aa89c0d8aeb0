package app.profile.setup;

/**
 * How the location step of the profile setup looks for a state of the location setting and
 * permission: its title, description, colour and main button text (resource ids).
 */
public abstract class GpsState {
    public final int title;
    public final int description;
    public final int color;
    public final int buttonText;

    public GpsState(int title, int description, int color, int buttonText) {
        this.title = title;
        this.description = description;
        this.color = color;
        this.buttonText = buttonText;
    }

    public final int getTitle() {
        return title;
    }

    public final int getDescription() {
        return description;
    }

    public final int getColor() {
        return color;
    }

    public final int getButtonText() {
        return buttonText;
    }

    /** Two looks are the same when title, description and colour agree (the button text follows the page). */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GpsState)) {
            return false;
        }
        GpsState that = (GpsState) other;
        return title == that.title && description == that.description && color == that.color;
    }

    @Override
    public int hashCode() {
        return (title * 31 + description) * 31 + color;
    }
}
