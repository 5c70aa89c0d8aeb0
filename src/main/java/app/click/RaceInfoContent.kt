/*
 * Holds four untyped values and a kind, and draws one of five Compose layouts when invoked. Each
 * branch casts the values to the types it needs, so values that don't match the kind throw
 * ClassCastException. Kind 0 shows a participant's elevation chart with comparison pins, plus live
 * elevation, gain and grade unless the race state is AFTER. Kind 1 shows a route profile with
 * three totals, and kind 2 shows participation stats. Kind 3 and any other kind wrap content in
 * the app theme with plus or standard colors.
 */
package app.click

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.label.MarkerLabel
import app.material.AppMaterialTheme
import app.timetable.ElevationChart
import app.timetable.ParticipationStats
import app.timetable.ElevationUiState
import app.timetable.ParticipantElevationInfo
import app.theme.TracxColors
import app.theme.TracxPlusColors
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.timetable.ElevationGainSlope

class RaceInfoContent(
    private val info: Any?,
    private val items: Any?,
    private val state: Any?,
    private val detail: Any?,
    private val kind: Int
) {

    /**
     * Stores the values in the slots the kind 1 branch reads them from: colors into info, points
     * into items, riskWidth into state and relativeRisk into detail.
     */
    constructor(colors: String, riskWidth: String, relativeRisk: String, points: List<*>) : this(
        colors,
        points as Any?,
        riskWidth,
        relativeRisk,
        1
    )

    /**
     * The casts run inside the composable body, so they are repeated on every recomposition.
     */
    @Composable
    operator fun invoke() = when (kind) {

        0 -> Column {
            val elevationInfo = info as ElevationUiState
            val gains = items as List<*>
            val state = state as RaceState
            val detail = detail as ParticipantElevationInfo

            Text(stringResource(R.string.label_elevation), style = MaterialTheme.typography.h2)
            Spacer(Modifier.height(8.dp))
            // Entries that aren't Participant, and participants without a last passing, get no
            // pin.
            ElevationChart(elevationData = elevationInfo.elevationPoints, clickMarkerData = comparisonMarkers(gains))
            // The elevation, gain and grade row appears only for race states other than AFTER.
            if (state != RaceState.AFTER) {
                Spacer(Modifier.height(8.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    stringResource(R.string.label_elevation)
                    val title = stringResource(R.string.label_elevation).lowercase()
                    MarkerLabel(label = title, value = "${detail.elevation} m")
                    MarkerLabel(label = stringResource(R.string.leaderboard_fraction_time), value = "${detail.gain} m")

                    // Arrow rotation and tint for the slope direction; flat terrain shows no icon
                    val (rotation, iconColor) = when (detail.slope) {
                        ElevationGainSlope.DOWNHILL -> 125f to Color(0xFF36B37E)
                        ElevationGainSlope.UPHILL -> 45f to Color(0xFFFF5630)
                        ElevationGainSlope.FLAT -> null to null
                    }

                    // For FLAT no icon lambda is built, so the null rotation and color from the
                    // pair never reach SlopeIcon.
                    val icon: (@Composable () -> Unit)? = if (detail.slope != ElevationGainSlope.FLAT) {
                        { SlopeIcon(rotation, iconColor) }
                    } else {
                        null
                    }
                    MarkerLabel(
                        icon = icon,
                        label = stringResource(R.string.leaderboard_fraction_distance),
                        value = "${Math.abs(detail.grade)} %"
                    )
                }
            }
        }

        1 -> Column(modifier = Modifier.padding(vertical = 8.dp)) {
            // The three totals are already formatted strings and are shown as they are. The points
            // are drawn without comparison markers.
            val colors = info as String
            val points = items as List<*>
            val riskWidth = state as String
            val relativeRisk = detail as String
            ElevationChart(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                elevationData = points as List<nu.veldezo.event_core.data.remote.response.ElevationData>
            )
            Spacer(Modifier.height(4.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                MarkerLabel(label = stringResource(R.string.label_total_elevation), value = colors)
                MarkerLabel(label = stringResource(R.string.label_total_elevation_gain), value = riskWidth)
                MarkerLabel(label = stringResource(R.string.label_elevation_descent), value = relativeRisk)
            }
        }

        2 -> Column {
            val elevationInfo = info as ElevationUiState
            val riskWidth = items as String
            val relativeRisk = state as String
            val colors = detail as String
            // The three strings go to participants, duration and distance in the order items,
            // state, detail.
            ParticipationStats(
                elevationPoints = elevationInfo.elevationPoints,
                participants = riskWidth,
                duration = relativeRisk,
                distance = colors
            )
        }

        3 -> {
            val plusColors = info as TracxPlusColors
            // items, state and detail must be Typography, Shapes and the content lambda. Only the
            // colors object differs from the branch below.
            AppMaterialTheme(plusColors.material, items as Typography, state as Shapes, detail as @Composable () -> Unit)
        }

        else -> {
            val tracxColors = info as TracxColors
            AppMaterialTheme(tracxColors.material, items as Typography, state as Shapes, detail as @Composable () -> Unit)
        }
    }
}

/**
 * The compared participants as pins on the elevation chart: each one where it last passed along the
 * route, titled with its name and labelled with its start number. Participants without a passing
 * have no place on the route yet and are left out.
 */
private fun comparisonMarkers(participants: List<*>): List<ChartMarkerPoint> =
    participants.filterIsInstance<nu.veldezo.event_core.data.model.Participant>().mapNotNull { participant ->
        val passing = participant.lastPassing ?: return@mapNotNull null
        // A missing start number becomes an empty label; the pin is still drawn.
        ChartMarkerPoint(participant.id, passing.distanceFromStart, participant.fullName(), participant.startNumber.orEmpty())
    }
