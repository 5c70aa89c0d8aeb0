package O0

import androidx.compose.runtime.MutableState

/** Compose state holders under the name the lists import them by. */
object ComposableHelpers {
    @JvmStatic
    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)
}
