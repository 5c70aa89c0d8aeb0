/*
 * Entries are laid out in a lazily composed column, one row per entry in list order, and each
 * row's number comes from its index. Entries may be of any type, but only a Participant gets a
 * name built from its fields.
 */
package ranking

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nu.veldezo.event_core.data.model.Participant
import runtime.emit

/** A ranking as a numbered list: position, then the entry's name. */
object RankingList {
    @JvmStatic
    fun rankingList(contentPadding: PaddingValues, entries: List<*>, composer: Composer, changed: Int) = composer.emit {
        LazyColumn(contentPadding = contentPadding) {
            itemsIndexed(entries) { index, entry ->
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    // The index starts at zero, so the first entry shows "1.". The fixed 32 dp
                    // width keeps the names aligned whatever the number's length.
                    Text("${index + 1}.", Modifier.width(32.dp), style = MaterialTheme.typography.bodyMedium)
                    Text(nameOf(entry), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }

    /**
     * Any other entry falls back to toString, so a null entry shows as "null".
     */
    private fun nameOf(entry: Any?): String = when (entry) {
        is Participant -> entry.firstName + " " + entry.lastName
        else -> entry.toString()
    }
}
