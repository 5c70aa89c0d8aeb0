/*
 * Exposes FragmentAboutBottomSheetBinding::bind as a function value that turns an inflated View
 * into its binding.
 */
package talvatix

import android.view.View
import app.event.binding.FragmentAboutBottomSheetBinding

object AboutBottomSheetBinder {

    val binder: (View) -> FragmentAboutBottomSheetBinding = FragmentAboutBottomSheetBinding::bind
}
