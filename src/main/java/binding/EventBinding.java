/*
 * Holds the views of one event card, each handed in already found, as final fields callers read
 * directly. getRoot gives the card's top layout for placing it in a list or parent.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of an event card: picture, logo, name, date and place, running state and the chips of
 * its sports.
 */
public final class EventBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    /**
     * Typed as a plain View, so only View calls such as visibility apply to it; the place itself
     * is written to locationText.
     */
    @NonNull
    public final View locationGroup;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageView countryFlag;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout sportsLayout;
    /**
     * A ConstraintLayout Flow helper: it positions the views it references inside its
     * ConstraintLayout parent.
     */
    @NonNull
    public final Flow sportsFlow;

    public EventBinding(@NonNull ConstraintLayout root, @NonNull View locationGroup, @NonNull TextView dateText,
            @NonNull ImageView statusIcon, @NonNull ImageView countryFlag, @NonNull ImageView logoImage,
            @NonNull TextView locationText, @NonNull ImageView backgroundImage, @NonNull TextView titleText,
            @NonNull ConstraintLayout sportsLayout, @NonNull Flow sportsFlow, int kind) {
        this.root = root;
        this.locationGroup = locationGroup;
        this.dateText = dateText;
        this.statusIcon = statusIcon;
        this.countryFlag = countryFlag;
        this.logoImage = logoImage;
        this.locationText = locationText;
        this.backgroundImage = backgroundImage;
        this.titleText = titleText;
        this.sportsLayout = sportsLayout;
        this.sportsFlow = sportsFlow;
    }

    /**
     * Returns the same root each time; a view can have only one parent, so it is attached once.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
