/*
 * Renders the elevation drawer from the view model's UI state flow, recomposing on each new state.
 * A state without points renders nothing. Otherwise a padded column puts the chart above the
 * summary, both inside a theme copy whose primary colour comes from the given colour list.
 */
package nu.veldezo.event_core.feature.timetable

import android.content.res.ColorStateList
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.timetable.ElevationChart
import app.timetable.ElevationSummary
import app.timetable.ElevationViewModel
import app.unit.UnitFormatter

/**
 * The timetable's highlights drawer: the race's elevation profile with its highest and lowest point
 * and its total climb, drawn in [primaryColor]. It shows nothing while the race has no profile.
 */
@Composable
fun ElevationDrawerContent(viewModel: ElevationViewModel, primaryColor: ColorStateList) {
    // collectAsState subscribes while this is composed, and each new uiState value recomposes the
    // function.
    val state by viewModel.uiState.collectAsState()
    if (state.elevationPoints.isEmpty()) return
    // Copies the surrounding theme's colours with only primary swapped for the list's default
    // colour, so composables below that read the theme's primary get it.
    MaterialTheme(colors = MaterialTheme.colors.copy(primary = Color(primaryColor.defaultColor))) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Full width inside the column's 16dp padding, at a fixed 160dp height.
            ElevationChart(
                modifier = Modifier.fillMaxWidth().height(160.dp),
                elevationData = state.elevationPoints,
            )
            // The summary gets the same points plus three heights already turned into text by
            // UnitFormatter.formatElevation.
            ElevationSummary(
                elevationData = state.elevationPoints,
                maxElevation = UnitFormatter.formatElevation(state.maxElevation),
                minElevation = UnitFormatter.formatElevation(state.minElevation),
                elevationGain = UnitFormatter.formatElevation(state.elevationGain),
            )
        }
    }
}
