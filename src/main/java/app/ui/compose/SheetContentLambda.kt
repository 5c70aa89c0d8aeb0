/*
 * Three-argument composable lambda whose type chooses one of three bodies: the items of an icon
 * menu as dropdown rows, a list built from remembered content, or a sheet with a dismiss action.
 * Each body first checks whether the call can be skipped, then takes the composer from the second
 * argument and casts its captured values. Click actions and list content are created through the
 * composer's remembered slot, so they are rebuilt only when their inputs change. The callback
 * field is shared by all three bodies.
 */
package app.ui.compose

import android.content.Context
import app.list.model.MenuItemModel
import app.list.model.SheetSelection
import com.google.android.gms.internal.measurement.c2_2
import kotlin.jvm.functions.Function0 as Func0
import kotlin.jvm.functions.Function1 as Func1
import kotlin.jvm.functions.Function3 as Func3
import androidx.compose.runtime.Composer as ComposeContext
import androidx.compose.runtime.Composer as ComposeContextImpl
import runtime.EmptySlot
import runtime.MutableCell
import scrolling.ListPosition
import sheet.SheetComposables
import runtime.*

class SheetContentLambda : Func3<Any?, Any?, Any?, Any?> {
    // 0 selects the menu rows, 1 the list, and any other value the sheet content.
    @JvmField
    val type: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val callback: Func1<Any?, Any?>

    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, callback: Func1<Any?, Any?>, third: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.callback = callback
        this.third = third
    }

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (type) {
            0 -> {
                val composer = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                // Same skip rule as the other bodies: masked changed bits of 16 plus a skipping
                // composer jump straight to the group end.
                if ((changed and 0x11) == 16 && (composer as ComposeContextImpl).skipping()) {
                    (composer as ComposeContextImpl).skipToGroupEnd()
                } else {
                    val menu = first as IconItems
                    val items: Iterable<*> = menu.items
                    // A null selection marks no row. For a selectedIndex of 2, only the third item
                    // is selected.
                    val selectedIndex = second as Int?
                    val state = third as MutableCell
                    items.forEachIndexed { index, element ->
                        val item = element as MenuItemModel
                        val isSelected = selectedIndex != null && index == selectedIndex
                        val impl = composer as ComposeContextImpl
                        impl.startGroup(-1746271574)
                        val callback = this.callback
                        // The remembered click action is replaced when the callback or this row's
                        // index changes, or when the slot still holds EmptySlot.marker on first
                        // composition.
                        val invalid = impl.changed(callback) or impl.changedInt(index)
                        var action = impl.rememberedValue()
                        if (invalid || action === EmptySlot.marker) {
                            // Each action captures the callback, its row index and the shared
                            // MutableCell state.
                            action = SelectItemAction(callback, index, state, 0)
                            impl.updateRememberedValue(action)
                        }
                        val onClick = action as Func0<Any?>
                        impl.endGroup(false)
                        DropdownMenus.dropdownItem(item, menu, isSelected, onClick, null, impl, 0)
                    }
                }
                return Unit
            }
            1 -> {
                val composer = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                val context = third as Context
                val list = second as List<*>
                if ((changed and 0x11) == 16 && (composer as ComposeContextImpl).skipping()) {
                    (composer as ComposeContextImpl).skipToGroupEnd()
                } else {
                    val position = first as ListPosition
                    val impl = composer as ComposeContextImpl
                    impl.startGroup(-1746271574)
                    // The builder is rebuilt when the list or context instance differs or the
                    // callback changes. Otherwise the remembered builder is reused across
                    // recompositions.
                    val listChanged = impl.changedInstance(list) or impl.changedInstance(context)
                    val callback = this.callback
                    val invalid = listChanged or impl.changed(callback)
                    var content = impl.rememberedValue()
                    if (invalid || content === EmptySlot.marker) {
                        content = ListContentBuilder(list, context, callback, 1)
                        impl.updateRememberedValue(content)
                    }
                    val builder = content as Func1<Any?, Any?>
                    impl.endGroup(false)
                    c2_2.a(null, position, null, null, null, null, false, null, builder, impl, 0, 509)
                }
                return Unit
            }
            else -> {
                val composer = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposeContextImpl).skipping()) {
                    (composer as ComposeContextImpl).skipToGroupEnd()
                } else {
                    val list = first as List<*>
                    val selection = second as SheetSelection
                    val onDismiss = third as Func0<Any?>
                    // Passes the list, the selection, the shared callback and onDismiss to
                    // sheetContent, with no changed flags.
                    SheetComposables.sheetContent(list, selection, callback, onDismiss, composer, 0)
                }
                return Unit
            }
        }
    }

    // Fixes type 1 and stores the position, list and context in first, second and third, matching
    // the casts in that body.
    constructor(position: ListPosition, second: List<*>, third: Context, callback: Func1<Any?, Any?>) {
        this.type = 1
        this.first = position
        this.second = second
        this.third = third
        this.callback = callback
    }
}
