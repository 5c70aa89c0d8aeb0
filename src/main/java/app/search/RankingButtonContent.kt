/*
 * Shows the ranking empty-state button label as centered text spanning the full width, in the
 * theme's button style.
 */
package app.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

// Label shown inside the primary ranking button
object RankingButtonContent {
    /**
     * The invoke operator lets callers render it as RankingButtonContent().
     */
    @Composable
    operator fun invoke() {
        val str = stringResource(ui.R.string.ranking_empty_state_button)
        Text(str, Modifier.fillMaxWidth(), h1.u.e, textAlign = TextAlign.Center, style = MaterialTheme.typography.button)
    }
}
