package Ug;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of a sport card of the events overview: the sport's icon and name and its number of
 * events, on a card in the sport's colour.
 */
public final class SportCountBinding implements ViewBinding {

    @NonNull
    public final CardView root;
    @NonNull
    public final TextView count;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView title;

    public SportCountBinding(@NonNull CardView root, @NonNull TextView count, @NonNull ImageView icon, @NonNull CardView card, @NonNull TextView title, int kind) {
        this.root = root;
        this.count = count;
        this.icon = icon;
        this.card = card;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }
}
