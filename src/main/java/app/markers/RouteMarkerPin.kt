/*
 * Draws one route-chart pin as a column: a circle of the given size and colour with a thin black
 * rim and the title centred inside it, then the label underneath. The parent places the pin
 * through the modifier passed in.
 */
package app.markers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A round pin on the route chart with its title inside and its label below; tap and long press report back. */
@Composable
fun RouteMarkerPin(
    modifier: Modifier,
    size: Dp,
    title: String,
    label: String,
    color: Color,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Only the circle takes clicks, because combinedClickable sits on the Box and not on the
        // Column. Taps on the label therefore do nothing, and a long press calls onLongClick
        // instead of onClick.
        Box(
            modifier = Modifier.size(size).background(color, CircleShape).border(1.dp, Color.Black, CircleShape)
                .combinedClickable(onClick = onClick, onLongClick = onLongClick),
            contentAlignment = Alignment.Center
        ) { Text(text = title, fontSize = 10.sp, color = Color.Black) }
        // The label keeps the default text colour, while the title inside the circle is fixed to
        // black.
        Text(text = label, fontSize = 9.sp)
    }
}
