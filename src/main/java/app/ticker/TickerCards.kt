/*
 * Builds the ticker's two card layouts on one private TickerCard. Each public entry point emits
 * its own stack of text lines through the composer, and TickerCard wraps them in the rounded,
 * padded card with the close button on the right. A checkpoint card always has two lines. A
 * message card has its title and then only the optional lines that have text. The alpha passed in
 * is used only to tint the card's surface.
 */
package app.ticker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import runtime.emit

/**
 * The ticker cards over a map: a checkpoint passing or a message, each with a close button that
 * removes the ticker. [alpha] is the card background's transparency (0 keeps the surface opaque).
 * Lowered form: the composer, the changed flags and the default mask come last.
 */
object TickerCards {
    @JvmStatic
    fun showCheckpoint(name: String, time: String, onClose: () -> Unit, alpha: Float, composer: Composer, changed: Int, default: Int) =
        composer.emit {
            // The name sits above the time, so the time reads as the detail line under the
            // checkpoint.
            TickerCard(alpha, onClose) {
                Text(name, style = MaterialTheme.typography.titleSmall)
                Text(time, style = MaterialTheme.typography.bodySmall)
            }
        }

    @JvmStatic
    fun showMessage(title: String, subtitle: String?, note: String?, distance: String?, alpha: Float, onClose: () -> Unit, composer: Composer, changed: Int, default: Int) =
        composer.emit {
            TickerCard(alpha, onClose) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                // A null or empty subtitle, note or distance adds no row, so the card has no blank
                // gaps. A message with only a title is a one-line card.
                if (!subtitle.isNullOrEmpty()) Text(subtitle, style = MaterialTheme.typography.bodyMedium)
                if (!note.isNullOrEmpty()) Text(note, style = MaterialTheme.typography.bodySmall)
                if (!distance.isNullOrEmpty()) Text(distance, style = MaterialTheme.typography.labelMedium)
            }
        }
}

/**
 * Every ticker is laid out here: a full-width card with 8 dp outer padding and 12 dp corners, and
 * a row inside it holding the caller's content and the close button.
 */
@Composable
private fun TickerCard(alpha: Float, onClose: () -> Unit, content: @Composable () -> Unit) {
    val surface = MaterialTheme.colorScheme.surface
    Card(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = if (alpha > 0f) surface.copy(alpha = alpha) else surface),
    ) {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weight makes the text column take all the width the button leaves, which pins
            // the close button to the right edge.
            Column(Modifier.weight(1f)) { content() }
            // The button only calls onClose. Removing the ticker is up to the caller.
            IconButton(onClick = onClose) { Text("\u2715") }
        }
    }
}
