/*
 * Wraps alert content in a card with 8 dp rounded corners and 12 dp inner padding.
 */
package components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A weather alert's surface: a rounded, tinted card around [content]. */
@Composable
fun AlertSurface(modifier: Modifier, content: @Composable () -> Unit) {
    // The background is the theme's error colour at 12% alpha. Content keeps the onSurface colour
    // so text stays readable on the tint.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colors.error.copy(alpha = 0.12f),
        contentColor = MaterialTheme.colors.onSurface,
    ) {
        androidx.compose.foundation.layout.Box(Modifier.padding(12.dp)) { content() }
    }
}
