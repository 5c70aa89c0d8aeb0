package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The colour of chart lines, areas and highlighted pins: the theme's primary colour. */
@Composable
fun chartAccentColor(): Color = MaterialTheme.colors.primary
