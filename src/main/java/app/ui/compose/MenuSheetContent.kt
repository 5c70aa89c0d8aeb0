/*
 * Supplies three composable bodies behind one three-argument function, chosen by kind, with first,
 * second and third holding each body's captured values. Kind 0 lists menu entries, kind 1 hands a
 * remembered tab action to a sheet content lambda, and any other kind renders measured content for
 * a packed size. Each body receives a receiver or size, the composer and an Int of change flags,
 * and decides from those flags whether the composer may skip it.
 */
package app.ui.compose

import androidx.compose.material.R0_2
import kotlin.jvm.functions.Function1 as Callback
import kotlin.jvm.functions.Function3 as CollectionUtils2
import kotlin.jvm.functions.Function0 as Provider
import kotlin.jvm.functions.Function2 as SuspendFunction22
import app.ui.compose.ContentLambda
import layout.ColumnContentScope
import measured.MeasuredContent
import menu.EntryPoints
import model.MenuEntry
import androidx.compose.runtime.Composer as ActiveComposer
import androidx.compose.runtime.Composer as Composer2
import runtime.ComposerDefaults
import androidx.compose.runtime.MutableState as MutableValue
import scopes.Scope
import sheet.SheetAction
import units.PackedSize
import values.ValueBox
import values.ValueSource
import runtime.*

class MenuSheetContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : CollectionUtils2<Any?, Any?, Any?, Any?> {
    // The casts of first, second and third depend on kind, so a wrong pairing of kind and captured
    // values fails with ClassCastException at the first cast.
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val receiver = p0 as ColumnContentScope
            val composer = p1 as Composer2
            val changed = (p2 as Number).toInt()
            // Skipping happens only when the flags have bit 4 set and bit 0 clear (for example 16)
            // and the composer reports isSkipping; otherwise the entries are emitted again.
            if ((changed and 0x11) == 16 && (composer as ActiveComposer).isSkipping()) {
                (composer as ActiveComposer).skipGroup()
            } else {
                val items = first as DefaultItems
                val menuItems = items.items
                val onMenuItemSelected = second as Callback<Any?, Any?>
                val onDismiss = third as MutableValue<Any?>
                // Each entry opens its own group under the same key, so a separate click action is
                // remembered for each position in the list.
                menuItems.forEachIndexed { index, entry ->
                    val item = entry as MenuEntry
                    val impl = composer as ActiveComposer
                    impl.startGroup(-1746271574)
                    // The non-short-circuit or makes both checks run on every pass; the action is
                    // rebuilt when either the callback instance or the index changes.
                    val invalid = impl.changedInstance(onMenuItemSelected) or impl.changedInt(index)
                    var onClick = impl.rememberedValue()
                    // A remembered value identical to ComposerDefaults.empty is treated as nothing
                    // stored yet, as on the first pass.
                    if (invalid || onClick === ComposerDefaults.empty) {
                        onClick = IndexedSelectAction(onMenuItemSelected, index, onDismiss, 1)
                        impl.updateRememberedValue(onClick)
                    }
                    impl.endGroup(false)
                    // The click handler is the remembered action rather than onMenuItemSelected
                    // itself, so it carries this entry's index and the onDismiss state.
                    EntryPoints.menuItem(
                        item,
                        items,
                        false,
                        onClick as Provider<Any?>,
                        null,
                        impl,
                        0
                    )
                }
            }
            Unit
        }
        1 -> {
            val receiver = p0 as ColumnContentScope
            val composer = p1 as Composer2
            val changed = (p2 as Number).toInt()
            val currentTab = third as R0_2
            val scope = second as Scope
            if ((changed and 0x11) == 16 && (composer as ActiveComposer).isSkipping()) {
                (composer as ActiveComposer).skipGroup()
            } else {
                // first is the sheet body, second the scope and third the tab value; the
                // SheetAction is rebuilt only when the scope or the tab changes.
                val sheetContent = first as ContentLambda
                val impl = composer as ActiveComposer
                impl.startGroup(-1633490746)
                val invalid = impl.changed(scope) or impl.changed(currentTab)
                var onTabSelected = impl.rememberedValue()
                if (invalid || onTabSelected === ComposerDefaults.empty) {
                    onTabSelected = SheetAction(1, scope, currentTab)
                    impl.updateRememberedValue(onTabSelected)
                }
                impl.endGroup(false)
                // The sheet body receives the remembered action as its callback and 0 as its
                // change flags.
                sheetContent.invoke(onTabSelected as Provider<Any?>, impl, 0)
            }
            Unit
        }
        else -> {
            // The size arrives boxed and is unpacked to its Long so changedLong can compare it.
            val size = (p0 as PackedSize).packed
            val composer = p1 as Composer2
            var dirty = (p2 as Number).toInt()
            // When bits 1 and 2 are both clear the size's state is unknown, so it is compared
            // here: 4 marks it changed, 2 unchanged.
            if ((dirty and 6) == 0) {
                dirty = dirty or if ((composer as ActiveComposer).changedLong(size)) 4 else 2
            }
            // With p2 = 16 and an unchanged size, dirty becomes 18 and the body may skip; a
            // changed size gives 20, and 20 and 0x13 is 16, so the content always runs.
            if ((dirty and 0x13) == 18 && (composer as ActiveComposer).isSkipping()) {
                (composer as ActiveComposer).skipGroup()
            } else {
                // The current value from first and the reference from calling second with the
                // composer are recomputed on each pass that is not skipped and wrapped in
                // ValueBox.
                val current = ValueBox((first as Provider<Any?>).invoke())
                val reference = ValueBox((second as SuspendFunction22<Any?, Any?, Any?>).invoke(composer, 0))
                // Only bits 1 to 3 of dirty are passed on, carrying the size's change state to the
                // callee.
                MeasuredContent.content(
                    size,
                    current,
                    third as ValueSource,
                    reference,
                    composer,
                    dirty and 0xe
                )
            }
            Unit
        }
    }
}
