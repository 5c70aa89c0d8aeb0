package app.material

import androidx.compose.material.I_2
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable

/** Material's theme with the app's colour set ([colors] holds Material's colours), type and shapes. */
@Composable
fun AppMaterialTheme(colors: I_2, typography: Typography, shapes: Shapes, content: @Composable () -> Unit) {
    MaterialTheme(colors.colors, typography, shapes, content)
}
