/*
 * Draws a string resource as white overline text on a rounded coloured pill. The caller's modifier
 * places it over the avatar.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** A small label in [color] on the avatar, e.g. how the participant is followed. */
@Composable
fun StatusBadge(modifier: Modifier, textRes: Int, color: Color) {
    // The background is applied before the padding, so the colour also covers the 4 dp of
    // horizontal padding around the text, with 8 dp rounded corners.
    Text(
        text = stringResource(textRes),
        modifier = modifier
            .background(color, RoundedCornerShape(8.dp))
            .padding(horizontal = 4.dp),
        color = Color.White,
        style = MaterialTheme.typography.overline
    )
}
