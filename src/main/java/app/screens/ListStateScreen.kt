/*
 * Shows a ListState as a LazyColumn: one full-width padded row per item, showing its toString,
 * then one centred progress row while isLoading is set. The composer and changed flags come last,
 * as in lowered Compose calls, and changed is not read here.
 */
package app.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.list.model.ListState
import runtime.emit

/** A list screen: its rows by their text, then a progress row while more are loading. */
object ListStateScreen {
    @JvmStatic
    fun Content(state: ListState, composer: Composer, changed: Int) = composer.emit {
        LazyColumn {
            items(state.items) { item ->
                Text(item.toString(), Modifier.fillMaxWidth().padding(16.dp))
            }
            // The progress row is an extra item after all the rows, so it scrolls with them and
            // also shows when items is empty.
            if (state.isLoading) {
                item {
                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}
