package keyboard

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner

/**
 * Tells when the soft keyboard opens or closes over the view, from the window insets it gets;
 * the owner is the screen the view belongs to.
 */
class KeyboardVisibilityObserver(view: View, owner: LifecycleOwner) {
    var onVisibilityChanged: ((Boolean) -> Unit)? = null
    private var visible: Boolean? = null

    init {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (imeVisible != visible) {
                visible = imeVisible
                onVisibilityChanged?.invoke(imeVisible)
            }
            insets
        }
    }
}
