/*
 * Holds the views of a stats layout built from LinearLayout rows, text labels and values, dividers
 * and a Space, for two layouts told apart by variant. Both constructors take sixteen views but
 * differ in order and in the type of the view kept as frame. The variant 1 constructor passes a
 * LinearLayout there and the variant 0 one a FrameLayout, which is why frame is typed ViewGroup.
 * getRoot returns row1 in both cases.
 */
package app.event.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearStatsBinding implements ViewBinding {

    // Identifies which layout this binding was created for
    public final int variant;
    @NonNull
    public final LinearLayout row1;
    @NonNull
    public final TextView label1;
    @NonNull
    public final LinearLayout row2;
    @NonNull
    public final TextView label2;
    @NonNull
    public final LinearLayout row3;
    @NonNull
    public final TextView label3;
    @NonNull
    public final LinearLayout row4;
    @NonNull
    public final View divider;
    /**
     * Declared as ViewGroup so it can hold either the FrameLayout or the LinearLayout that the two
     * constructors supply; cast it according to variant before using type-specific methods.
     */
    @NonNull
    public final ViewGroup frame;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView label4;
    @NonNull
    public final View divider2;
    @NonNull
    public final TextView value1;
    @NonNull
    public final TextView value2;
    @NonNull
    public final LinearLayout row5;
    @NonNull
    public final TextView value3;

    /**
     * Variant 1: the eighth argument becomes row5 and the fifteenth becomes frame, so the argument
     * order differs from the field order.
     */
    public LinearStatsBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull View view, @NonNull Space space, @NonNull TextView textView4, @NonNull View textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull LinearLayout linearLayout6, @NonNull TextView textView8) {
        this.variant = 1;
        this.row1 = linearLayout;
        this.label1 = textView;
        this.row2 = linearLayout2;
        this.label2 = textView2;
        this.row3 = linearLayout3;
        this.label3 = textView3;
        this.row4 = linearLayout4;
        this.row5 = linearLayout5;
        this.divider = view;
        this.space = space;
        this.label4 = textView4;
        this.divider2 = textView5;
        this.value1 = textView6;
        this.value2 = textView7;
        this.frame = linearLayout6;
        this.value3 = textView8;
    }

    /**
     * Both branches return row1, so for either variant the root is the first LinearLayout
     * argument.
     */
    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return row1;
            default:
                return row1;
        }
    }

    /**
     * Variant 0: the ninth argument, a FrameLayout, becomes frame, and the fifteenth, a
     * LinearLayout, becomes row5, the reverse placement of the other constructor.
     */
    public LinearStatsBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView3, @NonNull LinearLayout linearLayout4, @NonNull View view, @NonNull FrameLayout frameLayout, @NonNull Space space2, @NonNull TextView textView4, @NonNull View textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull LinearLayout linearLayout5, @NonNull TextView textView8) {
        this.variant = 0;
        this.row1 = linearLayout;
        this.label1 = textView;
        this.row2 = linearLayout2;
        this.label2 = textView2;
        this.row3 = linearLayout3;
        this.label3 = textView3;
        this.row4 = linearLayout4;
        this.divider = view;
        this.frame = frameLayout;
        this.space = space2;
        this.label4 = textView4;
        this.divider2 = textView5;
        this.value1 = textView6;
        this.value2 = textView7;
        this.row5 = linearLayout5;
        this.value3 = textView8;
    }
}
