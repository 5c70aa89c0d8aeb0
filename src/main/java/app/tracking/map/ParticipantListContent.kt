/*
 * Two composables draw the elevation chart from elevation samples and participant markers, and
 * hand marker clicks back to the caller. ParticipantListBody puts a padded h2 heading above a
 * padded chart, while ElevationProfileContent draws the chart bare. Both pass an empty list as the
 * chart's third argument.
 */
package app.tracking.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.timetable.ElevationChart
import nu.veldezo.event_core.data.remote.response.ElevationData

@Composable
internal fun ParticipantListBody(
    modifier: Modifier,
    items: List<ElevationData>,
    markers: List<ParticipantPosition>,
    onClick: (ParticipantPosition) -> Unit
) {
    Column {
        // The heading builds a fresh Modifier, so the caller's modifier never reaches it.
        Text(
            text = stringResource(2132017400),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            style = MaterialTheme.typography.h2
        )
        // The caller's modifier goes to the chart, not the Column, so this padding adds to
        // whatever the caller already set.
        ElevationChart(modifier.padding(horizontal = 16.dp, vertical = 8.dp), items, emptyList(), markers, onClick)
    }
}

@Composable
internal fun ElevationProfileContent(
    modifier: Modifier,
    items: List<ElevationData>,
    markers: List<ParticipantPosition>,
    onClick: (ParticipantPosition) -> Unit
) {
    // Passes every argument to the elevation chart unchanged, with no heading or extra padding.
    ElevationChart(modifier, items, emptyList(), markers, onClick)
}
