package app.jalnorex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A row of the race info sheet; variant tells the layout it was built from: 10 a group
 * (item_poi_group: arrow, divider, icon, title), 11 a point of interest (item_poi: divider,
 * subtitle, title). The views a layout lacks stay null.
 */
public final class PoiRowBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final ConstraintLayout root;
    public final ImageView arrowView;
    public final View dividerView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public PoiRowBinding(@NonNull ConstraintLayout root, ImageView arrowView, View dividerView, ImageView iconView, TextView titleView, int variant) {
        this.root = root;
        this.arrowView = arrowView;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.subtitleView = null;
        this.titleView = titleView;
        this.variant = variant;
    }

    public PoiRowBinding(@NonNull ConstraintLayout root, View dividerView, TextView subtitleView, TextView titleView, int variant) {
        this.root = root;
        this.arrowView = null;
        this.dividerView = dividerView;
        this.iconView = null;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
