package app.collections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.list.model.WeatherAlertEntity
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import runtime.emit

/** Collection sizes and the weather alert list, as the screens' lowered content calls them. */
object CollectionUtils {
    /** The size of [iterable] when it is a collection, else [defaultSize] (a list's starting capacity). */
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, defaultSize: Int): Int =
        if (iterable is Collection<*>) iterable.size else defaultSize

    /**
     * The weather alerts, most severe first: severity, text and the time each is in force; a tap
     * on one calls [onAlertClick] with it, the close button [onDismiss].
     */
    @JvmStatic
    fun WeatherAlertDetail(
        alerts: List<WeatherAlertEntity>,
        onAlertClick: (Any?) -> Unit,
        onDismiss: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = composer.emit {
        val format = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)
        val shown = alerts.filter { it.id != 0L || it.description.isNotEmpty() }.sortedBy { it.severity.rankOfSeverity }
        Column(Modifier.fillMaxWidth()) {
            TextButton(onClick = onDismiss, modifier = Modifier.padding(horizontal = 8.dp)) {
                Text(stringResource(android.R.string.cancel))
            }
            LazyColumn(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                items(shown) { alert ->
                    Column(Modifier.fillMaxWidth().clickable { onAlertClick(alert) }.padding(vertical = 8.dp)) {
                        Text(stringResource(alert.severity.stringRes), style = MaterialTheme.typography.titleMedium)
                        Text(alert.description, style = MaterialTheme.typography.bodyMedium)
                        val start = alert.issuedTime?.format(format) ?: "N/A"
                        val end = alert.expireTime?.format(format) ?: "N/A"
                        Text("$start - $end", style = MaterialTheme.typography.bodySmall)
                    }
                    HorizontalDivider()
                }
            }
        }
    }
}
