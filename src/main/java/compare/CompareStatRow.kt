/*
 * Lays out one comparison line across the full width: the participant's value, the statistic's
 * title, then the category's value.
 */
package compare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/** A compared statistic: its [title] and the participant's and the category's values ("-" when unknown). */
@Composable
fun CompareStatRow(title: String, value: String = "-", otherValue: String = "-") {
    // SpaceBetween puts the two values at the row's edges and leaves equal gaps on either side of
    // the title.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(value, style = MaterialTheme.typography.body1, fontWeight = FontWeight.Bold)
        Text(title, style = MaterialTheme.typography.body2)
        Text(otherValue, style = MaterialTheme.typography.body1, fontWeight = FontWeight.Bold)
    }
}
