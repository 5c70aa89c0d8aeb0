/*
 * Passes each window-insets dispatch to a three-argument callback together with the stored
 * InitialPadding, then returns the same insets unconsumed.
 */
package app.view.observers

import android.view.View
import android.view.WindowInsets
import kotlin.jvm.functions.Function3 as WindowInsetsPresenter

class WindowInsetsForwarder(
    val presenter: WindowInsetsPresenter<View, WindowInsets, InitialPadding, Unit>,
    val handler: InitialPadding
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        presenter.invoke(v, insets, handler)
        return insets
    }
}
