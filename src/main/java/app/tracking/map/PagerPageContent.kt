/*
 * Takes the item at the page index and draws it by its kind. The page index must be a valid
 * position in participants. Participant rows get a click callback that reports the whole item.
 * Elevation items are drawn as a 150 dp chart, and only when they hold points.
 */
package app.tracking.map

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.race.AbstractDecoder
import kotlin.Function1 as Callback
import chart.ElevationChart

/**
 * Renders one page of the tracking pager: participant rows render via
 * [AbstractDecoder.showParticipantItem] and the elevation row, when it has data,
 * delegates to [ElevationChart].
 */
internal class PagerPageContent(
    private val participants: List<TrackingMapBase>,
    private val onClick: Callback<Any?, Any?>,
    private val onItemClick: Callback<Any?, Any?>,
) {
    @Composable
    operator fun invoke(pager: PagerScope, page: Int) {
        // A page number past the end of participants throws, so the pager's page count has to
        // match this list's size.
        val base = participants[page]
        when (base) {
            is ParticipantItem -> {
                val data = base.data
                // The click lambda is remembered per item and onItemClick. This keeps the same
                // instance across recompositions and passes the whole ParticipantItem to
                // onItemClick, not only its participant.
                AbstractDecoder.showParticipantItem(
                    participant = data.participant,
                    isWaiting = data.isWaiting,
                    distanceFromStart = data.timelineDistanceFromStart,
                    onClick = remember(base, onItemClick) { { onItemClick(base) } }
                )
            }

            is ElevationItem -> {
                // An empty elevation list draws nothing, so the page stays blank instead of
                // showing an empty chart.
                if (base.elevationData.isNotEmpty()) {
                    ElevationChart.show(
                        modifier = Modifier.height(150.dp),
                        elevationInfo = base.elevationData,
                        participantPositions = base.participantPositions,
                        onClick = onClick
                    )
                }
            }
        }
    }
}
