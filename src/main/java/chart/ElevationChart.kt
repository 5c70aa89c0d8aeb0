package chart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tracking.map.ParticipantListBody
import app.tracking.map.ParticipantPosition
import nu.veldezo.event_core.data.remote.response.ElevationData
import kotlin.Function1 as Callback

/** The tracking pager's elevation page: the profile under its heading, with the participants on it. */
object ElevationChart {
    @Composable
    fun show(
        modifier: Modifier,
        elevationInfo: List<ElevationData>,
        participantPositions: List<ParticipantPosition>,
        onClick: Callback<Any?, Any?>
    ) {
        ParticipantListBody(modifier, elevationInfo, participantPositions) { onClick.invoke(it) }
    }
}
