/*
 * Holds a root view with two ImageViews and a ProgressBar, all set once by the constructor;
 * getRoot returns root.
 */
package app.event.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressImageBinding implements ViewBinding {

    /**
     * Typed as plain View, like the matching constructor parameter, so a root of any view type can
     * be passed.
     */
    @NonNull
    public final View root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressBar progress;

    public ProgressImageBinding(@NonNull View constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ProgressBar progressBar) {
        this.root = constraintLayout;
        this.image = imageView;
        this.icon = imageView2;
        this.progress = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
