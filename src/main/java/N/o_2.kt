package N

import androidx.compose.foundation.layout.Row
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.list.model.SegmentOption
import app.ui.compose.DefaultItems
import runtime.emit

/** Compose helpers the lowered code reaches under this name. */
object o_2 {
    /**
     * A segment picker: a button showing [content] (the chosen segment) that opens the menu of
     * [items]' titles; a picked one is handed to [onChange] by its index.
     */
    @JvmStatic
    fun e(items: DefaultItems, onChange: (Any?) -> Any?, content: W0.d_2, composer: Composer, changed: Int) = composer.emit {
        var open by remember { mutableStateOf(false) }
        TextButton({ open = true }) {
            Row { content.h(this, currentComposer, 0) }
            DropdownMenu(open, { open = false }) {
                items.items.forEachIndexed { index, option ->
                    DropdownMenuItem({
                        open = false
                        onChange(index)
                    }) { Text((option as SegmentOption).title) }
                }
            }
        }
    }
}
