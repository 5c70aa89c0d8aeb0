/*
 * Compose content lambda that draws the captured text in one of three ways chosen by classId.
 * Branch 0 passes the text as the source of an async image with a modifier built from
 * Shapes.circle. Branch 1 shows it as text in textColor, with a style read from a composition
 * local. Any other value shows it with its own modifier and a different style from the same local.
 */
package app.ui.compose;

import androidx.compose.material.S1_2;
import androidx.compose.material.T1_2;
import androidx.compose.material.U1_2;

import app.graphics.ColorUtils;

import com.google.android.gms.internal.measurement.y1;

import kotlin.jvm.functions.Function2;

import image.ImageComposables;

import modifier.Modifier2;
import modifier.Modifiers;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;


import shape.Shapes;

public final class LabelLambda implements Function2 {
    // Selects which of the merged lambda bodies invoke runs.
    public final int classId;
    /**
     * The only captured value. Branch 0 uses it as image data; the other branches display it as
     * text.
     */
    public final String $text;

    public LabelLambda(String str, int i10) {
        this.classId = i10;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                androidx.compose.runtime.Composer composer2;
                // obj2 must be a non-null Number, and obj must be a androidx.compose.runtime.Composer for the skip check
                // to cast.
                if ((((Number) obj2).intValue() & 3) == 2 && (composer2 = (androidx.compose.runtime.Composer) composer).isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Modifier2 modifierG = y1.g(Modifiers.empty, Shapes.circle);
                    ImageComposables.asyncImage(this.$text, modifierG, androidx.compose.ui.layout.i_2.a, composer, 1572912, 1976);
                }
                return kotlin.z_2.a;
            case 1:
                Composer composer4 = (Composer) obj;
                androidx.compose.runtime.Composer composer22;
                // A worked example of the skip check: a changed value of 6 gives 6 & 3 = 2, so the
                // body is skipped whenever the composer is skipping, while a value of 3 gives 3
                // and the body always draws.
                if ((((Number) obj2).intValue() & 3) == 2 && (composer22 = (androidx.compose.runtime.Composer) composer4).isSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    ProvidableCompositionLocal localWrapper = U1_2.b;
                    // The style is field a of the value provided for U1_2.b. It is read at
                    // composition time, so it follows whatever that local provides at this point
                    // in the tree.
                    androidx.compose.ui.text.M_2 textStyle = ((T1_2) ((androidx.compose.runtime.Composer) composer4).consume(localWrapper)).a;
                    long jR = androidx.camera.core.c_2.r(36);
                    long j2 = ColorUtils.textColor;
                    // textColor is passed explicitly alongside the style, together with the value
                    // produced by c_2.r(36).
                    S1_2.b(this.$text, null, j2, jR, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer4, 3456, 0, 65522);
                }
                return kotlin.z_2.a;
            default:
                Composer composer5 = (Composer) obj;
                androidx.compose.runtime.Composer composer24;
                if ((((Number) obj2).intValue() & 3) == 2 && (composer24 = (androidx.compose.runtime.Composer) composer5).isSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    Modifier2 modifier23 = androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.d_2.c(Modifiers.empty, 1.0f), 16);
                    ProvidableCompositionLocal localWrapper2 = U1_2.b;
                    // This branch reads field g of the same local instead of a. It therefore
                    // differs from branch 1 in style and modifier, and it also passes 0L where
                    // branch 1 passes textColor.
                    androidx.compose.ui.text.M_2 textStyle2 = ((T1_2) ((androidx.compose.runtime.Composer) composer5).consume(localWrapper2)).g;
                    S1_2.b(this.$text, modifier23, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer5, 48, 0, 65532);
                }
                return kotlin.z_2.a;
        }
    }
}
