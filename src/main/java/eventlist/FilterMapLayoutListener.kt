/*
 * Acts as a layout listener that runs once and then removes itself, with its action fixed by the
 * construction index. Index 0 offsets the map markers from the view's measured height and the
 * sheet's y position, then shows the map. Any other index performs the deferred focus-and-keyboard
 * step from FilterMapFunction's branch 2.
 */
package eventlist

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment

class FilterMapLayoutListener(val fragment: EventsFilterMapFragment, val index: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (index) {
            0 -> {
                // Removing the listener first keeps later layout passes from offsetting the
                // markers again.
                view.removeOnLayoutChangeListener(this)

                fragment.offsetMapMarkers(
                    height = view.measuredHeight,
                    sheetY = (fragment.binding.bottomSheet.sheetLayout as LinearLayout).y,
                )

                // The map container is made visible only after the offset has been applied.
                fragment.binding.mapContainer.isVisible =
                    true
            }

            else -> {
                view.removeOnLayoutChangeListener(this)

                // Request focus & show keyboard
                view.requestFocus()
                val imm = fragment.requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                // Clears the request just as the immediate path does.
                fragment.viewModel.requestFocusState.value = false
            }
        }
    }
}
