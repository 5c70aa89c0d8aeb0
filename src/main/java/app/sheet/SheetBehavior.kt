package app.sheet

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// The sheet dialog's behaviour under the short names the bottom sheets use.

/** The dialog's sheet behaviour. */
fun BottomSheetDialog.g(): BottomSheetBehavior<*> = behavior

/** Whether hiding the sheet skips the collapsed state. */
var BottomSheetBehavior<*>.J: Boolean
    get() = skipCollapsed
    set(value) { skipCollapsed = value }

/** Moves the sheet to a state (3 is expanded). */
fun BottomSheetBehavior<*>.M(state: Int) {
    this.state = state
}
