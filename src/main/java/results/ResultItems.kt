package results

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text

/** One entry of the results overview per item. */
fun LazyListScope.resultItems(items: List<*>) {
    items(items) { item -> Text(item.toString()) }
}
