/*
 * Draws one padded row: an accent-tinted icon, a gap, then a column with the title in subtitle2
 * style above the subtitle in h4 style at black weight.
 */
package app.intro.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.accentColor

@Composable
private fun SpacedContent(
    title: String,
    subtitle: String,
    iconRes: Int
) {
    Row(
        modifier = Modifier.padding(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the icon out of accessibility announcements, so the two
        // texts carry the meaning.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = accentColor()
        )
        // Padding of 8 dp on every side makes this empty Spacer 16 dp wide, and that sets the gap
        // between icon and text.
        Spacer(modifier = Modifier.padding(8.dp))
        Column {
            Text(
                text = title,
                style = MaterialTheme.typography.subtitle2
            )
            Text(
                text = subtitle,
                style = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.Black)
            )
        }
    }
}
