package state

import androidx.compose.runtime.MutableState

/** A state holder that can go back to idle. */
interface ResettableState {
    val current: MutableState<Any?>
}

/** The idle state. */
object IdleState
