package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Hands each window insets dispatch to [block]; the insets pass on unconsumed. */
fun View.applyWindowInsets(block: (WindowInsetsCompat) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        block(insets)
        insets
    }
}
