package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.R;

/** A social link row of the explore screen (layout item_social_link): icon, name and divider. */
public final class BottomBarBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout linkContainer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final View divider;

    private BottomBarBinding(@NonNull RelativeLayout root) {
        this.root = root;
        this.linkContainer = root;
        this.icon = root.findViewById(R.id.social_icon);
        this.label = root.findViewById(R.id.social_label);
        this.divider = root.findViewById(R.id.social_divider);
    }

    /** Inflates a row and adds it to [parent]. */
    @NonNull
    public static BottomBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        RelativeLayout row = (RelativeLayout) inflater.inflate(R.layout.item_social_link, parent, false);
        parent.addView(row);
        return new BottomBarBinding(row);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
