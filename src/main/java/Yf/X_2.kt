package Yf

import kotlinx.coroutines.flow.SharingStarted

/** When a shared flow runs (kotlinx's SharingStarted), by the kind the callers pass. */
object X_2 {
    /** 0: from the start, 1: from the first subscriber on, else: while subscribed and 5 s after the last one leaves. */
    @JvmStatic
    fun a(kind: Int): SharingStarted = when (kind) {
        0 -> SharingStarted.Eagerly
        1 -> SharingStarted.Lazily
        else -> SharingStarted.WhileSubscribed(5_000)
    }
}
