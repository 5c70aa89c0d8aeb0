package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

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

    public CardBinding(View root, View first, View second, View third, View fourth, View fifth, View sixth, int kind) {
        this.root = root;
        this.kind = kind;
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

    /** A general or article card (kind 10). */
    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.notification_card, parent, false);
        return new CardBinding(view, view.findViewById(R.id.notification_image), view.findViewById(R.id.notification_read),
                view.findViewById(R.id.notification_image_space), view.findViewById(R.id.notification_message),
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
