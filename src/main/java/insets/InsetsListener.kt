package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * The settings screens' insets listener, by kind: 5 pads a list's bottom by the system bars (so its
 * last row scrolls clear of the navigation bar); 26, 27 and 28 (features, pin code, units) pad the
 * screen's root layout by the system bars on all sides. The insets are returned unconsumed.
 */
class InsetsListener(private val kind: Int, private val target: Any? = null) : OnApplyInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (kind) {
            5 -> view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
            else -> view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        }
        return insets
    }
}
