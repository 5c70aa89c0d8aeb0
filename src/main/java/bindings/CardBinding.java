package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

import nu.veldezo.event_core.R;

/**
 * The views of a notification card. One class serves the card layouts; the kind says which layout
 * the six child views came from and so which role each plays:
 * <ul>
 * <li>10 (notification_card: general and article notifications): image, read dot, image spacer,
 * message, time, title; the read dot is also the view tinted with the event colour;</li>
 * <li>11 (notification_results_card: official results): button, image, read dot, image spacer,
 * time, title;</li>
 * <li>12 (notification_participant_card: a participant started, passed or finished): button,
 * avatar, read dot, initials, time, title.</li>
 * </ul>
 * In kinds 11 and 12 the read dot is the card's last line and takes the subtitle slot.
 * The explore screen's header cards use the same class with their own constructor: variant 7
 * (item_explore_header_image: the picture, then its card) and 8 (item_explore_header_map: the card,
 * then the map view), each with a space, two text lines and a button.
 */
public final class CardBinding implements ViewBinding {
    public static final int KIND_MESSAGE = 10;
    public static final int KIND_RESULTS = 11;
    public static final int KIND_PARTICIPANT = 12;

    public final View root;
    /** The card's button, or (kind 10) the read dot. */
    public final View primaryView;
    /** The read dot, tinted with the event colour. */
    public final View iconView;
    public final View image;
    public final View readIcon;
    /** The spacer beside the image, or (kind 12) the initials shown when there is no avatar. */
    public final View space;
    public final View title;
    /** The message (kind 10), or the read dot (kinds 11 and 12). */
    public final View subtitle;
    public final View time;
    public final int kind;

    /** Explore header cards (variants 7 and 8); 0 and null on notification cards. */
    public final int variant;
    public final EventButton button;
    /** The picture (an ImageView) or the map (a MapView). */
    public final View content;
    /** The card around the content. */
    public final View cardHeaderImagePanel;
    public final Space exploreImageSpace;
    public final TextView eventHeaderTextLine1;
    public final TextView eventHeaderTextLine2;

    public CardBinding(View root, View first, View second, View third, View fourth, View fifth, View sixth, int kind) {
        this.root = root;
        this.kind = kind;
        this.variant = 0;
        this.button = null;
        this.content = null;
        this.cardHeaderImagePanel = null;
        this.exploreImageSpace = null;
        this.eventHeaderTextLine1 = null;
        this.eventHeaderTextLine2 = null;
        if (kind == KIND_MESSAGE) {
            this.image = first;
            this.readIcon = second;
            this.primaryView = second;
            this.iconView = second;
            this.space = third;
            this.subtitle = fourth;
        } else {
            this.primaryView = first;
            this.image = second;
            this.readIcon = third;
            this.iconView = third;
            this.space = fourth;
            this.subtitle = third;
        }
        this.time = fifth;
        this.title = sixth;
    }

    public CardBinding(ConstraintLayout root, EventButton button, View first, View second,
            Space space, TextView line1, TextView line2, int variant) {
        this.root = root;
        this.button = button;
        this.variant = variant;
        this.kind = variant;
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
        this.primaryView = button;
        this.iconView = null;
        this.image = content;
        this.readIcon = null;
        this.space = space;
        this.title = line1;
        this.subtitle = line2;
        this.time = null;
    }

    /** The explore header's button. */
    public EventButton getEventHeaderButton() {
        return button;
    }

    /** The explore header's picture; only the picture variant has one. */
    public android.widget.ImageView getEventHeaderImage() {
        return (android.widget.ImageView) content;
    }

    /** A general or article card (kind 10). */
    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.notification_card, parent, false);
        return new CardBinding(view, view.findViewById(R.id.notification_image), view.findViewById(R.id.notification_read),
                view.findViewById(R.id.explore_image_space), view.findViewById(R.id.notification_message),
                view.findViewById(R.id.update_time), view.findViewById(R.id.sport_title), KIND_MESSAGE);
    }

    /** A participant card (kind 12), with the live tracking button. */
    public static CardBinding inflateAttached(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.notification_participant_card, parent, false);
        return new CardBinding(view, view.findViewById(R.id.empty_button), view.findViewById(R.id.notification_image),
                view.findViewById(R.id.notification_read), view.findViewById(R.id.notification_initials),
                view.findViewById(R.id.update_time), view.findViewById(R.id.sport_title), KIND_PARTICIPANT);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
