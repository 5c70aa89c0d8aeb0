/*
 * Draws one purchase option as a row: a radio button that only displays the selection state,
 * followed by a bold summary line and a secondary detail line. The caller owns both the selection
 * and the click handling, and supplies a clickable wrapper around this row.
 */
package app.plus.purchase

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.LocalAppColors

@Composable
fun PurchaseOptionItem(
    selected: Boolean,
    label: String,
    amount: String,
    period: String,
    color: Color,
    price: String
) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio only shows the selection state; clicks are handled by the caller
        RadioButton(
            selected = selected,
            onClick = null,
            enabled = true,
            colors = RadioButtonDefaults.colors(
                selectedColor = AppColors.accent,
                unselectedColor = AppColors.inactive
            )
        )
        Spacer(Modifier.padding(8.dp))
        Column {
            // The three parts are joined with a colon and spaces. For example, label "Plus",
            // amount "€4,99" and period "/month" give "Plus: €4,99 /month", while an empty period
            // leaves a trailing space after the amount.
            Text(
                text = "$label: $amount $period",
                modifier = Modifier.fillMaxWidth(),
                color = color,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1
            )
            Spacer(Modifier.padding(4.dp))
            // This line's color comes from the ambient LocalAppColors, not from the color
            // parameter, so only the summary line follows the caller's selection color.
            Text(
                text = price,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.body2.copy(color = LocalAppColors.current.textSecondary)
            )
        }
    }
}
