/*
 * A composable that draws the fixed More Details label in white at 70% alpha, using the text style
 * read through U1_2.b.
 */
package app.weather

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material.U1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Label shown inside the TracxPrimaryButton row.
class MoreDetailsButtonContent {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            "More Details",
            color = Color.White.copy(alpha = 0.7f),
            style = U1_2.b.current.d
        )
    }

    companion object {
        /**
         * Shared instance, so callers reuse one object instead of creating one per use.
         */
        val instance: MoreDetailsButtonContent = MoreDetailsButtonContent()
    }
}
