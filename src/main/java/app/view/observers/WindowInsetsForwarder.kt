package app.view.observers

import android.view.View
import android.view.WindowInsets
import app.insets.WindowInsetsPresenter

class WindowInsetsForwarder(
    val presenter: WindowInsetsPresenter,
    val handler: InsetsHandler
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        presenter.applyInsets(v, insets, handler)
        // Returns the insets as received, so none are consumed here.
        return insets
    }
}
