/*
 * Stacks the elevation chart over a row of three labelled figures. The figures arrive as
 * ready-made strings, and only their labels come from string resources.
 */
package app.timetable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.label.MarkerLabel
import nu.veldezo.event_core.data.remote.response.ElevationData as ElevationPoint
import nu.veldezo.event_core.R

/** The race's elevation profile with its participant count, duration and distance below it. */
@Composable
fun ParticipationStats(elevationPoints: List<ElevationPoint>, participants: String, duration: String, distance: String) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        // Horizontal padding of 16 dp keeps the chart off the screen edges, while the row below
        // spans the full width.
        ElevationChart(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), elevationData = elevationPoints)
        // With SpaceEvenly the three labels get equal gaps around them, whatever the lengths of
        // their values.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            MarkerLabel(label = stringResource(R.string.label_participants), value = participants)
            MarkerLabel(label = stringResource(R.string.leaderboard_fraction_time), value = duration)
            MarkerLabel(label = stringResource(R.string.leaderboard_fraction_distance), value = distance)
        }
    }
}
