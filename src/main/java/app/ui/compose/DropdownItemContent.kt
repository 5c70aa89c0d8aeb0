/*
 * Draws the row content of one dropdown menu item as a three-argument composable lambda. The
 * menu's class picks the layout: a search menu shows only the title, while an icon menu shows the
 * title, a spacer and the item's icon tinted with the theme's primary color. Both layouts then add
 * a spacer and a check mark, tinted primary when the row is selected and with the default tint
 * otherwise. The check mark vector is built on first use and kept in UiHelpers.checkIcon for later
 * rows.
 */
package app.ui.compose

import androidx.compose.foundation.layout.a
import androidx.compose.material.S1_2
import androidx.compose.material.q0_2
import app.list.model.IconMenuItemModel
import app.list.model.MenuItemModel
import colors.ColorValues
import colors.SolidFill
import kotlin.jvm.functions.Function3 as Func3
import app.veldezo.util.UiHelpers
import kotlin.NoWhenBranchMatchedException
import layout.Spacers
import resources.ResourcePainters
import androidx.compose.runtime.Composer as ComposeContext
import androidx.compose.runtime.Composer as ComposeContextImpl
import theme.ThemeColors
import theme.ThemeLocals
import ui.EmptyModifier
import vector.PathClose
import vector.PathLine
import vector.PathLineBy
import vector.PathMove
import vector.VectorBuilder
import runtime.*

class DropdownItemContent(
    @JvmField val menu: UiHelpers,
    @JvmField val itemModel: MenuItemModel,
    @JvmField val selected: Boolean
) : Func3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as ComposeContext
        val changed = (o2 as Number).toInt()
        // Skips all drawing when the changed bits masked with 0x11 equal 16 and the composer
        // allows skipping. For changed = 17 the mask gives 17, so the body always runs.
        if ((changed and 0x11) == 16 && (composer as ComposeContextImpl).skipping()) {
            (composer as ComposeContextImpl).skipToGroupEnd()
        } else {
            val menu = this.menu
            val isSearch = menu is SearchState
            val modifier = EmptyModifier.instance
            val item = this.itemModel
            if (!isSearch) {
                // A menu that is neither the search nor the icon kind closes its group and throws
                // NoWhenBranchMatchedException, so only those two kinds are accepted.
                if (menu !is IconItems) {
                    val impl = composer as ComposeContextImpl
                    impl.startGroup(-2014268996)
                    impl.endGroup(false)
                    throw NoWhenBranchMatchedException()
                }
                val impl = composer as ComposeContextImpl
                impl.startGroup(1982412428)
                S1_2.b(item.title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070)
                Spacers.spacer(impl, a.l(modifier, 2))
                // Because of this cast, an icon menu must hold IconMenuItemModel items; a plain
                // MenuItemModel fails here.
                val painter = ResourcePainters.painterFor((item as IconMenuItemModel).iconRes, 0, impl)
                impl.startGroup(-884424046)
                val colors = impl.current(ThemeLocals.localColors) as ThemeColors
                impl.endGroup(false)
                q0_2.a(painter, null, null, colors.primary, impl, 48, 4)
                impl.endGroup(false)
            } else {
                val impl = composer as ComposeContextImpl
                impl.startGroup(1982295062)
                S1_2.b(item.title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070)
                impl.endGroup(false)
            }
            Spacers.spacer(composer, a.l(modifier, 16))
            // The check mark icon is built once and cached
            var icon = UiHelpers.checkIcon
            // UiHelpers.checkIcon is a static slot shared by every instance, so only a row that
            // finds it null builds the path, and all rows after it reuse that one vector.
            if (icon == null) {
                val builder = VectorBuilder("Outlined.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = SolidFill(ColorValues.black)
                val list = ArrayList<Any>(32)
                list.add(PathMove(9.0f, 16.17f))
                list.add(PathLine(4.83f, 12.0f))
                list.add(PathLineBy(-1.42f, 1.41f))
                list.add(PathLine(9.0f, 19.0f))
                list.add(PathLine(21.0f, 7.0f))
                list.add(PathLineBy(-1.41f, -1.41f))
                list.add(PathLine(9.0f, 16.17f))
                list.add(PathClose.instance)
                VectorBuilder.addPath(builder, list, fill)
                icon = builder.build()
                UiHelpers.checkIcon = icon
            }
            val impl = composer as ComposeContextImpl
            impl.startGroup(-2014246494)
            val color: Long
            // Selected rows read the theme's primary color in a nested group, while unselected
            // rows use ColorValues.defaultTint without reading the theme.
            if (selected) {
                impl.startGroup(-884424046)
                val colors = impl.current(ThemeLocals.localColors) as ThemeColors
                impl.endGroup(false)
                color = colors.primary
            } else {
                color = ColorValues.defaultTint
            }
            impl.endGroup(false)
            q0_2.b(icon, null, null, color, composer, 48, 4)
        }
        return Unit
    }
}
