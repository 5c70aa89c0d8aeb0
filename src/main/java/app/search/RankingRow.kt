package app.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The row of rankings to pick from: Compose's lazy row. */
object RankingRow {
    /** LazyRow(modifier) { content }. */
    @Composable
    fun b(modifier: Modifier, content: LazyListScope.() -> Unit) = LazyRow(modifier, content = content)
}
