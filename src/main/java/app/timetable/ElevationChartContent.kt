/*
 * Two small elevation composables: a tooltip body for a point on the profile, and a row
 * summarising the whole profile. Both take preformatted strings, so units and rounding are decided
 * by the caller.
 */
package app.timetable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.stats.StatItem
import nu.veldezo.event_core.data.remote.response.ElevationData

/** The elevation tooltip's two lines: the distance along the route, then the height there. */
@Composable
fun ElevationMarkerContent(isLightTheme: Boolean, distanceText: String, elevationText: String) {
    // The text colour is fixed by the flag and not read from the theme: black on a light theme,
    // white on a dark one.
    val color = if (isLightTheme) Color.Black else Color.White
    // fillMaxHeight with centred arrangement puts the two 10 sp lines in the vertical middle of
    // whatever height the tooltip gives.
    Column(
        modifier = Modifier.fillMaxHeight().padding(horizontal = 6.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = distanceText, color = color, fontSize = 10.sp)
        Text(text = elevationText, color = color, fontSize = 10.sp)
    }
}

/** The elevation summary row: highest and lowest point and the total climb; nothing when there is no profile. */
@Composable
fun ElevationSummaryContent(
    maxElevation: String,
    minElevation: String,
    elevationGain: String,
    elevationData: List<ElevationData>
) {
    // With an empty profile nothing is emitted, even if the three summary strings hold values.
    if (elevationData.isEmpty()) return
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The labels are symbols rather than string resources, in the order highest point, lowest
        // point, total climb.
        StatItem(label = "▲", value = maxElevation)
        StatItem(label = "▼", value = minElevation)
        StatItem(label = "↗", value = elevationGain)
    }
}
