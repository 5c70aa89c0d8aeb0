/*
 * Draws one day chip as a Compose column: the short weekday name over the bold day of month, both
 * in the colour that the selected flag picks.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale

/** A day to pick: weekday and day of month, highlighted when [selected]; a tap calls [onClick]. */
@Composable
fun DateChip(time: ZonedDateTime, selected: Boolean, onClick: () -> Unit) {
    // Unselected chips get no fill, so they show the surface behind them.
    val background = if (selected) MaterialTheme.colors.primary else Color.Transparent
    val content = if (selected) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface
    // The outer padding lies outside the fill and the tap area, leaving a gap between chips; the
    // inner padding spaces the text within the fill.
    Column(
        modifier = Modifier
            .padding(4.dp)
            .background(background, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Uses the device's default locale, so a Monday reads Mon in English.
        Text(time.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()), color = content, style = MaterialTheme.typography.caption)
        Text(time.dayOfMonth.toString(), color = content, fontWeight = FontWeight.Bold)
    }
}
