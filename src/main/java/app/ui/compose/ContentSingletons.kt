package app.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import runtime.emit

/** Content lambdas without captured values, shared by the screens. */
object ContentSingletons {
    /** The close icon of a dialog's or sheet's close button. */
    @JvmField
    val iconButtonContent: (Composer, Int) -> Any? = { composer, _ ->
        composer.emit { Icon(Icons.Filled.Close, contentDescription = null) }
    }
}
