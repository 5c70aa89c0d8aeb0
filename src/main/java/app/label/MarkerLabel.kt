/*
 * Draws one chart figure as a centred column: a row holding the optional icon and the value in
 * subtitle style, and the label under it in caption style.
 */
package app.label

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/** One figure under a chart: its [value] (after the optional [icon]) over its [label]. */
@Composable
fun MarkerLabel(icon: (@Composable () -> Unit)? = null, label: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The 4 dp gap only appears between two children, so with no icon the value has no leading
        // space.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            icon?.invoke()
            Text(value, style = MaterialTheme.typography.subtitle1)
        }
        Text(label, style = MaterialTheme.typography.caption)
    }
}
