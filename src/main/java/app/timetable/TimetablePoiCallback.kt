package app.timetable

import androidx.compose.material.Text
import androidx.core.view.isVisible
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.feature.timetable.TimetableFragment

/**
 * A tap on one of the timetable map's points of interest, by [kind]: 1 fills the POI card with the
 * tapped point (its name, and its address below it) and shows the card.
 */
class TimetablePoiCallback(
    private val fragment: TimetableFragment,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val poi = p1 as Poi
                val binding = fragment.binding
                binding.poiTitle.text = poi.name
                binding.poiComposeView.setContent { Text(text = poi.address) }
                binding.poiCard.isVisible = true
            }
        }
        return Unit
    }
}
