package nu.veldezo.event_core.feature.route

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.routemap.RouteMapViewModel

/**
 * The weather now at the event, as a row under the route map: the condition's icon, the
 * temperature and the condition. Nothing is drawn until the weather is loaded; a tap runs
 * [onClick].
 */
@Composable
fun RouteMapFragment.RaceWeatherView(modifier: Modifier, onClick: () -> Unit) {
    // The same view model instance the fragment uses: same owner, same default factory and key.
    val viewModel = ViewModelProvider(this)[RouteMapViewModel::class.java]
    val weather = viewModel.cameraState.collectAsState().value ?: return
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(weather.condition.iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Text(
            text = "${weather.formattedTemperature()} ${stringResource(weather.condition.description)}",
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}
