package host

import androidx.compose.runtime.mutableStateListOf
import replay.ReplayState

/** Keeps the replay states currently shown, in the order they came in. */
class ReplayHost {
    val shown = mutableStateListOf<ReplayState>()

    fun onShown(state: ReplayState) {
        if (state !in shown) shown.add(state)
    }

    fun onDisposed(state: ReplayState) {
        shown.remove(state)
    }
}
