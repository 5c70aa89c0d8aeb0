package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale

/** A day to pick in a row of days: its short weekday over its day of month; the picked one in bold. */
object DateChip {
    @Composable
    fun d(date: ZonedDateTime, isSelected: Boolean, onClick: () -> Unit) {
        val color = if (isSelected) MaterialTheme.colors.primary else LocalAppColors.current.textInactive
        val weight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        Column(
            Modifier.clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()), color = color, fontWeight = weight, style = MaterialTheme.typography.caption)
            Text(date.dayOfMonth.toString(), color = color, fontWeight = weight, style = MaterialTheme.typography.body1)
        }
    }
}
