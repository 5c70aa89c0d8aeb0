/*
 * Runs one of three pointer-input routines on a PointerInputScope, all sharing one GestureState
 * that the helper lambdas receive. The helpers are told apart by their own kind numbers.
 */
package app.chat.coroutine

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import shared.StateLambda

/**
 * Pointer input handler; [kind] selects a nested scope, a per-gesture loop or drag detection.
 */
class PointerInputCoroutine(
    private val pointerScope: PointerInputScope,
    private val state: GestureState,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // coroutineScope suspends until the lambda and every child it launches finish.
            0 -> coroutineScope(ScopedGestureLambda(pointerScope, state, null, 0))
            // awaitEachGesture runs the lambda again for each new gesture until cancelled.
            1 -> pointerScope.awaitEachGesture(EachGestureLambda(state, null, 0))
            else -> pointerScope.detectDragGestures(
                onDragStart = DragStartLambda(state, 0),
                onDragEnd = DragStopLambda(state, 0),
                onDragCancel = DragStopLambda(state, 1),
                onDrag = StateLambda(3, state),
            )
        }
    }
}
