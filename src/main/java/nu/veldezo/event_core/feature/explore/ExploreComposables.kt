/*
 * Draws two rows of the explore screen with Compose. One is a title bar whose sports button calls
 * back to the caller. The other is a weather row that collects a state flow and redraws on each
 * new value. In the weather row, the loading flag wins over any score. A score of zero or more is
 * shown with the sport's name, and a negative score shows the name alone.
 */
package nu.veldezo.event_core.feature.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.explore.ExploreScreenWeatherUiState
import kotlinx.coroutines.flow.StateFlow
import nu.veldezo.event_core.R

/** The explore screen's top bar: its title and the sports button, which calls [onSportsClick]. */
@Composable
fun ExploreTopBar(onSportsClick: () -> Unit) {
    // SpaceBetween pushes the title to the start and the button to the end of the full-width row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(R.string.explore_title), style = MaterialTheme.typography.h6)
        TextButton(onClick = onSportsClick) {
            Text(text = stringResource(R.string.explore_sports))
        }
    }
}

/**
 * The weather panel: the selected sport with its icon and the forecast's score for it (a progress
 * indicator while the forecast loads, nothing before a score is known).
 */
@Composable
fun ExploreWeather(objects: StateFlow<ExploreScreenWeatherUiState>) {
    // collectAsState redraws this row each time the flow emits a new state.
    val state by objects.collectAsState()
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val sport = state.selectedPerformanceForecastSport
        // The sport's name serves as the icon's content description for accessibility services.
        Icon(painter = painterResource(sport.resId), contentDescription = stringResource(sport.stringRes))
        Spacer(modifier = Modifier.width(8.dp))
        // Order matters: while loading, the indicator shows even if a score is already known.
        when {
            state.isLoading -> CircularProgressIndicator()
            // Zero counts as a score. For example, runningScore 0 with isLoading false shows the
            // score text, while runningScore -1 shows only the sport's name.
            state.runningScore >= 0 -> Text(text = stringResource(R.string.explore_weather_score, stringResource(sport.stringRes), state.runningScore))
            else -> Text(text = stringResource(sport.stringRes))
        }
    }
}
