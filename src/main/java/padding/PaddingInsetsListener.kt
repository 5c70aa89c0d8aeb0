package padding

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment

/** Pads the screen's root by the system bars (kind 1: the date of birth screen); the insets go on unconsumed. */
class PaddingInsetsListener(private val kind: Int, private val fragment: Fragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
        return insets
    }
}
