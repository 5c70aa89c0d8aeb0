package insetlisteners

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment

/** Pads a setup page's root by the status bar (kinds 12 to 14); the insets go on unconsumed. */
class FragmentInsetsListener(private val kind: Int, private val fragment: Fragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
        return insets
    }
}
