package t6;

import android.view.View;

import android.content.Context;
import android.util.TypedValue;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.resources.MaterialAttributes;

/** View binding lookup, string resources in a composition and theme attributes under the names the callers use. */
public final class g_2 {
    private g_2() {
    }

    /** The descendant of root with this id, or null. */
    public static <T extends View> T p(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** stringResource(id), read in a composition. */
    public static String I(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** stringResource(id, args), read in a composition. */
    public static String H(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    /** The theme's value of the attribute, or null when the theme doesn't set it. */
    public static TypedValue D(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }
}
