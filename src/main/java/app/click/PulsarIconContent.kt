/*
 * Draws a small map icon as a white glyph on a coloured rounded square, placed inside an enclosing
 * Box.
 */
package app.click

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.map.MapIcon

@Composable
fun BoxScope.PulsarIconContent(color: Color, icon: MapIcon) {
    // The square is 18 dp with corners at 10 percent; 3 dp padding on every side leaves 12 dp for
    // the icon.
    Box(
        modifier = Modifier
            .size(18.dp)
            .clip(RoundedCornerShape(10))
            .background(color)
            .padding(3.dp),
    ) {
        // A null content description leaves the icon out of accessibility announcements.
        Icon(
            painter = painterResource(icon.iconRes),
            contentDescription = null,
            tint = Color.White,
        )
    }
}
