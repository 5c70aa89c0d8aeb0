/*
 * Binds a FrameLayout root that holds an image, either through the constructor or by searching a
 * given view with bind or bindVariant. The two factories perform the same lookups and differ only
 * in the variant number they record, 0 or 1. Each requires two child views by id, throws if either
 * lookup yields null, and keeps only the first.
 */
package app.event.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class FrameImageBinding implements ViewBinding {

    // Identifies which layout this binding was created for
    public final int variant;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView image;

    public FrameImageBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, int variant) {
        this.variant = variant;
        this.frame = frameLayout;
        this.image = imageView;
    }

    @NonNull
    public static FrameImageBinding bind(@NonNull View view) {
        // i tracks the id currently being looked up, so that getResourceName can name the one that
        // failed in the exception message.
        int i = 2131362076;
        ImageView imageView = (ImageView) ViewFinder.findChild(2131362076, view);
        if (imageView != null) {
            int i2 = 2131362706;
            // The second view is only checked for presence and is not kept, but its absence still
            // makes binding fail.
            if (((ImageView) ViewFinder.findChild(2131362706, view)) != null) {
                // Casting the searched view to FrameLayout throws ClassCastException when the root
                // has another type.
                return new FrameImageBinding((FrameLayout) view, imageView, 0);
            }
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FrameImageBinding bindVariant(@NonNull View view) {
        int i = 2131362076;
        ImageView imageView = (ImageView) ViewFinder.findChild(2131362076, view);
        if (imageView != null) {
            int i2 = 2131362706;
            if (((ImageView) ViewFinder.findChild(2131362706, view)) != null) {
                return new FrameImageBinding((FrameLayout) view, imageView, 1);
            }
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return frame;
            default:
                return frame;
        }
    }
}
