package androidx.compose.ui.input.pointer

import kotlin.coroutines.Continuation

/** A pointer input handler waiting for its next event: [c] resumes it, null when nothing waits. */
class G_2 {
    @JvmField
    var c: Continuation<PointerEvent>? = null
}
