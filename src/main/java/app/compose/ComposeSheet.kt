/*
 * Hosts a composable lambda in a Material bottom sheet dialog built on the fragment's context.
 */
package app.compose

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Shows [content] in a bottom sheet over the fragment. */
fun Fragment.showComposeSheet(content: ComposableLambda): BottomSheetDialog {
    val dialog = BottomSheetDialog(requireContext())
    // The lambda is called with the current composer and zero changed flags, as its lowered
    // composable form expects.
    dialog.setContentView(ComposeView(requireContext()).apply { setContent { content.invoke(currentComposer, 0) } })
    dialog.show()
    return dialog
}
