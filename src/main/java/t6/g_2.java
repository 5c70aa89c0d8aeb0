package t6;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View binding lookup under the name the generated bindings use. */
public final class g_2 {
    private g_2() {
    }

    /** The descendant of root with this id, or null. */
    public static <T extends View> T p(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
