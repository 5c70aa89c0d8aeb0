package android.support.v4.media.session

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.callbacks.NoOpHolder
import app.callbacks.TimingsData
import app.callbacks.TimingsTableInlineHeader

/**
 * The splits table of the share page: a row of the column titles in the accent colour, then one row
 * per split (its name, time and pace) and, before each sport's splits of a multisport race, that
 * sport's icon and title.
 */
@Composable
fun TimingsTable(modifier: Modifier?, headers: List<String>, rows: List<NoOpHolder>, accent: Color) {
    Column((modifier ?: Modifier).padding(8.dp)) {
        TimingsRow(headers, accent, FontWeight.Black)
        rows.forEach { row ->
            when (row) {
                is TimingsData -> TimingsRow(listOf(row.split, row.time, row.pace), Color.White, FontWeight.Bold)
                is TimingsTableInlineHeader -> Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(painterResource(row.iconRes), null, Modifier.size(16.dp), tint = accent)
                    Text(row.title, Modifier.padding(start = 4.dp), accent, style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Black))
                }
            }
        }
    }
}

@Composable
private fun TimingsRow(cells: List<String>, color: Color, weight: FontWeight) {
    Row(Modifier.padding(vertical = 2.dp)) {
        cells.forEachIndexed { index, cell ->
            Text(cell, Modifier.weight(if (index == 0) 3f else 2f), color, maxLines = 1,
                style = MaterialTheme.typography.caption.copy(fontWeight = weight))
        }
    }
}
