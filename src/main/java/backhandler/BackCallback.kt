package backhandler

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State

/** The back callback of a composable back handler: runs the current onBack. */
class BackCallback(private val onBack: State<() -> Unit>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onBack.value()
    }
}
