/*
 * Lists the current warnings from the view model's alerts flow. Placeholder entries are dropped
 * and the rest are ordered by severity rank, then shown one per row with a divider beneath. The
 * list is recomputed on each state change.
 */
package nu.veldezo.event_core.feature.weather.weather_alert

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.weather.WeatherAlertViewModel
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The weather warnings of the selected event, most severe first: each with its severity, text and
 * the time it is in force. The placeholder entry that stands for "no warnings" is not listed.
 */
@Composable
internal fun WeatherAlertDetailScreen(viewModel: WeatherAlertViewModel) {
    val state by viewModel.alerts.collectAsState()
    // An entry is dropped only when its id is 0 and its description is empty, so an id-0 entry
    // with text is still shown. sortedBy is stable, so entries of equal rank keep their incoming
    // order.
    val alerts = state.weatherAlerts.filter { it.id != 0L || it.description.isNotEmpty() }
        .sortedBy { it.severity.rankOfSeverity }
    // Medium-length style in the device's default locale.
    val format = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)
    LazyColumn(Modifier.fillMaxWidth().padding(16.dp)) {
        items(alerts) { alert ->
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(stringResource(alert.severity.stringRes), style = MaterialTheme.typography.titleMedium)
                Text(alert.description, style = MaterialTheme.typography.bodyMedium)
                // A missing issue or expiry time prints as N/A, for example "N/A - " followed by
                // the formatted expiry.
                val start = alert.issuedTime?.format(format) ?: "N/A"
                val end = alert.expireTime?.format(format) ?: "N/A"
                Text("$start - $end", style = MaterialTheme.typography.bodySmall)
            }
            HorizontalDivider()
        }
    }
}
