/*
 * Binds either of two profile-state layouts behind one set of fields, with variant recording
 * which. Variant 1 has a FrameLayout root holding a profile-state button, an image, a donut
 * progress and text views; variant 0 has a ConstraintLayout root whose views bind locates by id.
 * Because the layouts hold different widgets, most fields are typed View or ViewGroup and their
 * contents depend on variant: in variant 0, for example, footerButton holds a Slider. getRoot
 * casts container back to the active root type.
 */
package app.event.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import nu.veldezo.event_core.components.EventProfileStateButton;
import views.ViewFinder;

public final class ProfileStateBinding implements ViewBinding {

    // Identifies which layout this binding was created for
    public final int variant;
    /**
     * Holds a ConstraintLayout when variant is 0 and a FrameLayout otherwise, as set by the two
     * constructors.
     */
    @NonNull
    public final ViewGroup container;
    @NonNull
    public final View divider;
    /**
     * Holds an EventProfileStateButton in variant 1 and a MaterialButton in variant 0; cast it
     * according to variant before use.
     */
    @NonNull
    public final View profileStateButton;
    @NonNull
    public final View image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final View progress;
    @NonNull
    public final TextView info;
    @NonNull
    public final View footerButton;

    /**
     * Variant 1: divider is a separate View, and footerButton receives a TextView.
     */
    public ProfileStateBinding(@NonNull FrameLayout frameLayout, @NonNull View view, @NonNull EventProfileStateButton eventProfileStateButton, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull DonutProgress donutProgress, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.variant = 1;
        this.container = frameLayout;
        this.divider = view;
        this.profileStateButton = eventProfileStateButton;
        this.image = imageView;
        this.title = textView;
        this.subtitle = textView2;
        this.progress = donutProgress;
        this.info = textView3;
        this.footerButton = textView4;
    }

    @NonNull
    public static ProfileStateBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than with the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i is set to each id before its lookup, so when a lookup yields null the thrown message
        // names that id through getResourceName.
        int i = 2131362280;
        Flow flow = (Flow) ViewFinder.findChild(2131362280, view);
        if (flow != null) {
            i = 2131362288;
            TextView textView = (TextView) ViewFinder.findChild(2131362288, view);
            if (textView != null) {
                i = 2131362289;
                // This TextView is only checked for presence and is not passed to the constructor.
                if (((TextView) ViewFinder.findChild(2131362289, view)) != null) {
                    i = 2131362516;
                    MaterialButton materialButton = (MaterialButton) ViewFinder.findChild(2131362516, view);
                    if (materialButton != null) {
                        i = 2131363035;
                        MaterialButton materialButton2 = (MaterialButton) ViewFinder.findChild(2131363035, view);
                        if (materialButton2 != null) {
                            i = 2131363226;
                            Slider slider = (Slider) ViewFinder.findChild(2131363226, view);
                            if (slider != null) {
                                i = 2131363227;
                                TextView textView2 = (TextView) ViewFinder.findChild(2131363227, view);
                                if (textView2 != null) {
                                    i = 2131363228;
                                    TextView textView3 = (TextView) ViewFinder.findChild(2131363228, view);
                                    if (textView3 != null) {
                                        i = 2131363347;
                                        MaterialButton materialButton3 = (MaterialButton) ViewFinder.findChild(2131363347, view);
                                        if (materialButton3 != null) {
                                            // The root is passed twice, as container and as
                                            // divider, so in variant 0 divider is the root itself.
                                            return new ProfileStateBinding(constraintLayout, constraintLayout, textView, materialButton, materialButton2, slider, textView2, textView3, materialButton3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Each cast matches the type that the corresponding constructor stores in container.
        switch (variant) {
            case 0:
                return (ConstraintLayout) container;
            default:
                return (FrameLayout) container;
        }
    }

    /**
     * Variant 0 takes its arguments in a different order from the fields: the first MaterialButton
     * goes to profileStateButton, the second to image, the Slider to footerButton and the last
     * MaterialButton to progress.
     */
    public ProfileStateBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull Slider slider, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull MaterialButton materialButton3) {
        this.variant = 0;
        this.container = constraintLayout;
        this.divider = constraintLayout2;
        this.title = textView;
        this.profileStateButton = materialButton;
        this.image = materialButton2;
        this.footerButton = slider;
        this.subtitle = textView2;
        this.info = textView3;
        this.progress = materialButton3;
    }
}
