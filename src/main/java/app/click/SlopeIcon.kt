package app.click

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The slope's arrow: turned clockwise by [rotation] degrees from pointing up and tinted [color]. */
@Composable
fun SlopeIcon(rotation: Float?, color: Color?) {
    Icon(
        Icons.Filled.KeyboardArrowUp,
        contentDescription = null,
        modifier = Modifier.size(16.dp).rotate(rotation ?: 0f),
        tint = color ?: Color.Unspecified,
    )
}
