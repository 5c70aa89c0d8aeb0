@file:JvmName("IconKt")

package app.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** Material's Icon with its tint as a packed color long, callable from the Java composables. */
@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Long) {
    androidx.compose.material.Icon(painter, contentDescription, modifier, Color(tint.toULong()))
}
