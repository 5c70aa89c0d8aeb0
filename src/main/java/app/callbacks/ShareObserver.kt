package app.callbacks

import android.view.View
import androidx.lifecycle.Observer
import eventui.PoiIconFactory
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSelfieFragment
import routes.RouteCallback
import event.state.EventState
import app.util3.AppUtils
import app.selfie.getOverlayView
import app.selfie.overlayData

/**
 * Observer used by [ScreenSlideShareResultSelfieFragment].
 *
 * @property target The fragment whose views are updated.
 * @property type 0 draws the received race on the map and hides the progress bar; any other
 * value renders the overlay image for the received participant.
 */
class ShareObserver(
    val target: ScreenSlideShareResultSelfieFragment,
    val type: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Null values are ignored, so the progress bar stays visible until a race arrives.
                value?.let {
                    val race = it as Race
                    val raceName = race.route
                    val distances = race.mapMarkers
                    PoiIconFactory.render(
                        target.requireContext(),
                        target.map,
                        raceName,
                        distances,
                        null,
                        RouteCallback(5, distances, target),
                        688
                    )
                    // Hidden only after the route and markers have been handed to the map
                    // renderer.
                    target.binding.progressBar.visibility = View.GONE
                }
            }

            else -> {
                value?.let {
                    val participant = it as Participant
                    val eventState = EventState.overlayData()
                    val overlayView = eventState.getOverlayView(target.requireContext(), participant)
                    // The overlay view is drawn to a bitmap and shown as a still image, not added
                    // to the layout.
                    val bitmap = AppUtils.captureViewBitmap(overlayView)
                    target.binding.overlayImage.setImageBitmap(bitmap)
                }
            }
        }
    }
}
