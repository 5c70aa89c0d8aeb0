/*
 * Click listener whose `kind` picks one action. Kind 0 smooth-scrolls the fragment's list back to
 * position 0, kind 1 navigates up through the bottom sheet controller, and any other kind passes
 * R.id.toAbout and the controller to N1.r.
 */
package app.event.ui

import android.view.View
import app.navigation.BottomSheetController
import app.ui.compose.CarouselSmoothScroller
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class FindParticipantsClickListener(
    val fragment: FindParticipantsFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val context = fragment.requireContext()
                val config = CarouselSmoothScroller(context, 1).apply {
                    targetPosition = 0
                }
                // If the list has no layout manager, nothing scrolls.
                fragment.binding.recyclerView.layoutManager?.startSmoothScroll(config)
            }

            1 -> (fragment.args.value as BottomSheetController).navigateUp()
            else -> N1.r(R.id.toAbout, fragment.args.value as BottomSheetController)
        }
    }
}
