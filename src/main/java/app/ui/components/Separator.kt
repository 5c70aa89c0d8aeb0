package app.ui.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A thin full-width line between a card's parts. */
@Composable
fun Separator(color: Color) {
    Divider(color = color)
}
