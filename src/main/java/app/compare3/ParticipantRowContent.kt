/*
 * Draws one lazy-list row for an index, in a mode chosen by kind. Kind 0 shows the ListItem at
 * that index. Any other kind shows a placeholder box in the theme's placeholder colour and a
 * rectangle shape. Both modes fold the scope's and the index's change state into a dirty mask.
 * They draw the row only when the composer's N check on that mask passes, and otherwise call Q.
 */
package app.compare3

import runtime.N
import runtime.Q
import runtime.W
import runtime.h
import runtime.l
import runtime.q
import Ce.Callback4
import F6.PlaceholderKt
import app.list.model.ListItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.foundation.layout.d_2
import androidx.compose.material.m1_2
import androidx.compose.material.n1_2
import ui.EmptyModifier
import com.google.android.gms.internal.measurement.y1
import app.graphics.Shapes
import app.theme.AppColors
import app.theme.ThemeLocals
import kotlin.jvm.internal.Lambda
import t6.ListItemKt
import androidx.compose.foundation.lazy.LazyItemScope

class ParticipantRowContent(@JvmField val items: List<*>, @JvmField val kind: Int) : Lambda<Any?>(4), Callback4 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        return when (kind) {
            0 -> {
                val itemScope = o as LazyItemScope
                val index = (o1 as Number).toInt()
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                // Bits 6 carry the scope's state. When the caller left them zero, 4 is set if the
                // composer's h check on the scope is true, else 2.
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as ComposerImpl).h(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Bits 0x30 do the same for the index: 32 if changed(index) is true, else 16.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
                }
                // 0x93 keeps bits 1, 2, 16 and 128, and 146 is 128+16+2. Example: with changed =
                // 128 and both checks false, dirty is 146, so shouldRun is false. With changed = 0
                // the masked value is 18, so shouldRun is true.
                val shouldRun = (dirty and 0x93) != 146
                val forceFlag = dirty and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.N(forceFlag, shouldRun)) {
                    // In this mode every item must be a ListItem and the index must lie inside the
                    // list. Otherwise the cast or the lookup throws.
                    val item = items[index] as ListItem
                    composerImpl.W(1240844620)
                    ListItemKt.Content(item, composerImpl, 0)
                    composerImpl.q(false)
                } else {
                    composerImpl.Q()
                }
                Unit
            }
            else -> {
                val itemScope = o as LazyItemScope
                val index = (o1 as Number).toInt()
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as ComposerImpl).h(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
                }
                val shouldRun = (dirty and 0x93) != 146
                val forceFlag = dirty and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.N(forceFlag, shouldRun)) {
                    (items[index] as Number).toInt()
                    composerImpl.W(220660103)
                    // The row modifier is built from a fixed 90f value and a value read from a
                    // composition local. The outer W here ends with the q(false) after the
                    // placeholder, and the inner one with the q(false) after the colours are read.
                    val rowModifier = y1.g(d_2.j(EmptyModifier.INSTANCE, 90f), (composerImpl.l(n1_2.a) as m1_2).b)
                    composerImpl.W(-884424046)
                    val colors = composerImpl.l(ThemeLocals.LocalColors) as AppColors
                    composerImpl.q(false)
                    PlaceholderKt.Placeholder(
                        androidx.compose.foundation.a.b(rowModifier, colors.placeholder, Shapes.rectangle),
                        0,
                        0.0f,
                        0,
                        composerImpl,
                        0
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.Q()
                }
                Unit
            }
        }
    }
}
