/*
 * Serves two callbacks for the replay fragment. b reacts to a map move state and clears the
 * selected marker only when the move came from a user gesture. o receives window insets and copies
 * one inset set into the margins of two views. Neither callback keeps state between calls.
 */
package app.listeners

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.event.binding.ProfileStateBinding
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment
import androidx.core.view.WindowInsetsCompat as A0_2
import x2.x_2

class ReplayInsetsListener(
    private val fragment: RaceReplayFullScreenFragment,
) : e9.a,
    x_2 {

    override fun b(newState: Int) {
        // 1: the move was started by a user gesture
        if (newState == 1) {
            fragment.playbackViewModel.clearSelectedMarker(null)
        }
    }

    override fun o(view: View, insets: A0_2): A0_2 {

        // The same values go to insetsContainer and to the controls' divider, so both get
        // identical margins. Fields a, b, c and d are used as left, top, right and bottom.
        val systemInsets = insets.a.g(519)

        fragment.binding.insetsContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = systemInsets.a
            bottomMargin = systemInsets.d
            topMargin = systemInsets.b
            rightMargin = systemInsets.c
        }

        val profileState = fragment.binding.bottomSheet.controls as ProfileStateBinding
        (profileState.divider as ConstraintLayout).updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = systemInsets.a
            bottomMargin = systemInsets.d
            topMargin = systemInsets.b
            rightMargin = systemInsets.c
        }

        // Insets are returned as received, without consuming any of them.
        return insets
    }
}
