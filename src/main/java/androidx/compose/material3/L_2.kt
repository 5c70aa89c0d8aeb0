/*
 * Adapts Material 3's ModalBottomSheet to flat arguments. a() turns zero colors and widths and
 * null modifiers, shapes, handles and properties into the sheet's defaults before emitting it. f()
 * remembers a SheetState inside the composer and hands it back wrapped as e0_2, whose state a()
 * unwraps. The file-wide opt-in covers the experimental sheet APIs that both use.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import runtime.asLambda
import runtime.color
import runtime.emit

/** Material 3's modal bottom sheet as the lowered code calls it. */
object L_2 {
    /**
     * ModalBottomSheet(onDismissRequest, modifier, sheetState, sheetMaxWidth, shape, containerColor,
     * contentColor, tonalElevation, scrimColor, dragHandle, content); a null, zero or unspecified
     * argument keeps the sheet's default.
     */
    @JvmStatic
    fun a(
        onDismissRequest: () -> Any?, modifier: Modifier?, sheetState: e0_2, sheetMaxWidth: Float, shape: Shape?,
        containerColor: Long, contentColor: Long, tonalElevation: Float, scrimColor: Long, dragHandle: Any?,
        contentWindowInsets: Any?, properties: ModalBottomSheetProperties?, content: Any, composer: Composer, changed: Int,
    ) = composer.emit {
        // The container is resolved first because a zero contentColor is derived from it through
        // contentColorFor, so the default content color follows the container actually shown. A
        // zero tonalElevation is kept as 0.dp and is not replaced by a default.
        val container = if (containerColor == 0L) BottomSheetDefaults.ContainerColor else containerColor.color()
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            modifier = modifier ?: Modifier,
            sheetState = sheetState.state,
            sheetMaxWidth = if (sheetMaxWidth == 0f) BottomSheetDefaults.SheetMaxWidth else sheetMaxWidth.dp,
            shape = shape ?: BottomSheetDefaults.ExpandedShape,
            containerColor = container,
            contentColor = if (contentColor == 0L) contentColorFor(container) else contentColor.color(),
            tonalElevation = tonalElevation.dp,
            scrimColor = if (scrimColor == 0L) BottomSheetDefaults.ScrimColor else scrimColor.color(),
            dragHandle = if (dragHandle == null) ({ BottomSheetDefaults.DragHandle() }) else dragHandle.asLambda<@Composable () -> Unit>(),
            properties = properties ?: ModalBottomSheetProperties(),
            content = content.asLambda<@Composable ColumnScope.() -> Unit>(),
        )
    }

    /** rememberModalBottomSheetState(skipPartiallyExpanded = true). */
    @JvmStatic
    fun f(changed: Int, default: Int, composer: Composer): e0_2 {
        // The state leaves the emit block through this variable, and the non-null assertion below
        // throws if emit has not run the block by the time it returns.
        var state: SheetState? = null
        // With skipPartiallyExpanded set to true, the sheet opens straight to full height or stays
        // hidden.
        composer.emit { state = rememberModalBottomSheetState(skipPartiallyExpanded = true) }
        return e0_2(state!!)
    }
}
