/*
 * Draws a back-arrow icon as a composable lambda that takes a Composer and an int of change flags.
 * The vector image is built on the first call, stored in a static field and reused on later calls.
 * It is then passed to q0_2.b together with ColorUtils.iconTint.
 */
package app.search;

import androidx.compose.material.q0_2;

import app.graphics.ColorUtils;
import app.graphics.SolidBrush;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.Unit;

import vector.CloseNode;
import vector.MoveToNode;
import vector.RelativeLineToNode;
import vector.VectorDefaults;
import vector.VectorImage;
import vector.VectorImageBuilder;

import androidx.compose.runtime.Composer;
import compose.Composer2;

public final class BackIconComposable implements Function2 {
    public static final BackIconComposable instance;

    static {
        BackIconComposable backIconComposable;
        instance = backIconComposable = new BackIconComposable();
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer)o;
        Composer2 composer2;
        // When the low two flag bits equal 2 (for example flags 2 but not 3) and the composer
        // reports skipping, the body is skipped and the composer jumps to the group end.
        if ((((Number)o1).intValue() & 3) == 2 && (composer2 = (Composer2)composer).isSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // The icon is built once and cached
            VectorImage icon = androidx.camera.core.c_2.e;
            if (icon == null) {
                VectorImageBuilder builder = new VectorImageBuilder("Filled.ArrowBackIosNew", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.defaultFillType;
                SolidBrush brush = new SolidBrush(ColorUtils.iconFill);
                ArrayList list = new ArrayList<>(32);
                // Path trace: it starts at (17.77, 3.77), then the relative steps reach (16, 2),
                // (6, 12), (16, 22), (17.77, 20.23) and (9.54, 12) before closing, which forms a
                // left-pointing chevron.
                list.add(new MoveToNode(17.77f, 3.77f));
                list.add(new RelativeLineToNode(-1.77f, -1.77f));
                list.add(new RelativeLineToNode(-10.0f, 10.0f));
                list.add(new RelativeLineToNode(10.0f, 10.0f));
                list.add(new RelativeLineToNode(1.77f, -1.77f));
                list.add(new RelativeLineToNode(-8.23f, -8.23f));
                list.add(CloseNode.instance);
                VectorImageBuilder.addPath(builder, list, brush);
                icon = builder.build();
                androidx.camera.core.c_2.e = icon;
            }
            q0_2.b(icon, null, null, ColorUtils.iconTint, composer, 3120, 4);
        }
        return Unit.INSTANCE;
    }
}
