package insets

import android.view.View
import android.view.WindowInsets
import app.view.observers.InitialPadding

/**
 * Pads a view by the system bars' insets on top of its own padding: [kind] 3 adds the bottom inset
 * (a panel that ends at the screen's bottom edge); any other kind adds the top inset.
 */
class InsetsCallback(val kind: Int) : kotlin.jvm.functions.Function3<View, WindowInsets, InitialPadding, Unit> {
    override fun invoke(view: View, insets: WindowInsets, padding: InitialPadding) {
        val bars = insets.getInsets(WindowInsets.Type.systemBars())
        if (kind == 3) {
            view.setPadding(padding.left, padding.top, padding.right, padding.bottom + bars.bottom)
        } else {
            view.setPadding(padding.left, padding.top + bars.top, padding.right, padding.bottom)
        }
    }
}
