package androidx.lifecycle

import androidx.compose.runtime.DisposableEffectResult
import host.ReplayHost
import replay.ReplayState

/**
 * What a disposable effect over a shown state returns: the state counts as shown from here on and
 * is taken off the host when the effect leaves the composition.
 */
class u(@JvmField val kind: Int, private val host: ReplayHost, private val state: ReplayState) : DisposableEffectResult {
    init {
        host.onShown(state)
    }

    override fun dispose() {
        host.onDisposed(state)
    }
}
