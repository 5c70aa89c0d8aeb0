package bindings;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

/**
 * A header card of the explore screen (layouts item_explore_header_image and
 * item_explore_header_map): a panel with its content (the picture or the map), a space, two text
 * lines and a button. variant tells the layout: 7 the picture (the arguments give the image, then
 * its card), 8 the map (the card, then the map view).
 */
public final class CardBinding implements ViewBinding {

    public final int variant;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final EventButton button;
    /** The picture (an ImageView) or the map (a MapView). */
    @NonNull
    public final View content;
    /** The card around the content. */
    @NonNull
    public final View cardHeaderImagePanel;
    @NonNull
    public final Space exploreImageSpace;
    @NonNull
    public final TextView eventHeaderTextLine1;
    @NonNull
    public final TextView eventHeaderTextLine2;

    public CardBinding(@NonNull ConstraintLayout root, @NonNull EventButton button, @NonNull View first, @NonNull View second,
            @NonNull Space space, @NonNull TextView line1, @NonNull TextView line2, int variant) {
        this.root = root;
        this.button = button;
        this.variant = variant;
        if (variant == 8) {
            this.cardHeaderImagePanel = first;
            this.content = second;
        } else {
            this.content = first;
            this.cardHeaderImagePanel = second;
        }
        this.exploreImageSpace = space;
        this.eventHeaderTextLine1 = line1;
        this.eventHeaderTextLine2 = line2;
    }

    /** The header's button. */
    @NonNull
    public EventButton getEventHeaderButton() {
        return button;
    }

    /** The header's picture; only the picture variant has one. */
    @NonNull
    public android.widget.ImageView getEventHeaderImage() {
        return (android.widget.ImageView) content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
