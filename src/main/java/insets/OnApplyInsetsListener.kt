package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * A window insets listener (androidx's OnApplyWindowInsetsListener) as the screens implement it:
 * some override [onApplyWindowInsets], others [onApplyInsets]; each default hands on to the other.
 */
interface OnApplyInsetsListener : OnApplyWindowInsetsListener {
    fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = onApplyWindowInsets(view, insets)

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = onApplyInsets(view, insets)
}

/** The insets under the names the listeners take them by. */
typealias WindowInsetsData = WindowInsetsCompat
typealias SystemInsets = WindowInsetsCompat

/** The insets' own implementation as the listeners read it: getInsets(typeMask) on the insets. */
val WindowInsetsCompat.impl: WindowInsetsCompat get() = this
