package Yf

import kotlinx.coroutines.flow.SharingStarted

/** When a shared flow runs, by kind (see [X_2.a]). */
object SharingPolicy {
    @JvmStatic
    fun of(kind: Int): SharingStarted = X_2.a(kind)
}
