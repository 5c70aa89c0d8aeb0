/*
 * Holds the views of a ConstraintLayout row with an image, a divider and a label, for more than
 * one layout, told apart by variant. The two constructors differ in argument order: one takes the
 * label before the divider plus an explicit variant, and the other takes the divider before the
 * label and fixes variant at 1. getRoot returns the ConstraintLayout for every variant.
 */
package app.event.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextLayoutBinding implements ViewBinding {

    // Identifies which layout this binding was created for
    public final int variant;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;

    /**
     * The caller chooses the variant; the switch in getRoot yields layout whatever number is
     * passed.
     */
    public ImageTextLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull View divider2, int variant) {
        this.variant = variant;
        this.layout = constraintLayout;
        this.image = imageView;
        this.label = textView;
        this.divider = divider2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return layout;
            case 1:
                return layout;
            case 2:
                return layout;
            default:
                return layout;
        }
    }

    public ImageTextLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull View divider2, @NonNull TextView textView) {
        this.variant = 1;
        this.layout = constraintLayout;
        this.image = imageView;
        this.divider = divider2;
        this.label = textView;
    }
}
