package app.stats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One labelled figure of a stats row: the value above, its label below; a missing value shows a dash. */
@Composable
fun StatItem(label: String, value: String?, modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(horizontal = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = value ?: "-", style = MaterialTheme.typography.subtitle1)
        Text(text = label, style = MaterialTheme.typography.caption)
    }
}
