/*
 * Handles clicks on the appearance screen: kind 0 navigates back, and any other kind opens a popup
 * listing the fragment's appearances, whose selection AppearanceMenuItemListener handles.
 */
package settings

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.util5.AppUtils
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment

class AppearanceClickListener(private val fragment: SettingsAppearanceFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.navController.navigateUp()
            }

            else -> {
                val popupMenu = PopupMenu(fragment.requireContext(), v)
                // Each menu item's id and order equal its index in fragment.appearances, which the
                // selection handler uses to find the chosen entry again.
                var index = 0
                for (appearance in fragment.appearances) {
                    val menu = popupMenu.getMenu()
                    val requireContext = fragment.requireContext()
                    val string = fragment.getString(appearance.nameRes)
                    menu.add(
                        0,
                        index,
                        index,
                        AppUtils.createStyledText(requireContext, string)
                    )
                    index++
                }
                popupMenu.setOnMenuItemClickListener(AppearanceMenuItemListener(fragment))
                // A new popup and listener are built on every click.
                popupMenu.show()
            }
        }
    }
}
