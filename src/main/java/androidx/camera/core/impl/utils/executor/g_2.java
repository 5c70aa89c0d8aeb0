package androidx.camera.core.impl.utils.executor;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.graphics.vector.ImageVector;

import com.google.android.material.color.MaterialColors;

/** Theme colour lookups the callers reach under this name, and the cached drop-down arrow icon. */
public final class g_2 {
    /** The drop-down arrow icon, built on first use by its caller. */
    public static ImageVector c;

    private g_2() {
    }

    /** The colour the view's theme gives this attribute. */
    public static int n(int attr, View view) {
        return MaterialColors.getColor(view, attr);
    }

    /** The colour the context's theme gives this attribute, or the default when it has none. */
    public static int o(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }
}
