package composestate

import androidx.compose.runtime.MutableState

/** A Compose state the row callbacks write (a switch's checked state, a kept height). */
typealias CoroutineScopeHolder = MutableState<Any?>
