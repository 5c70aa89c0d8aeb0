/*
 * Applies a popup-menu choice to the form state. Kind 0 reads the countries collection and any
 * other kind reads genders, each through get with the clicked item's ID, so menu item IDs must
 * match that collection's positions or keys. A country stores its alpha2 under "country"; a gender
 * stores its name under "gender".
 */
package register.listeners

import android.view.MenuItem
import android.widget.PopupMenu
import country.data.Country
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.sportid.register.VeldezoRegisterFragment

class RegisterMenuItemListener(val fragment: VeldezoRegisterFragment, val kind: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                return with(VeldezoRegisterFragment) {
                    val viewModel = fragment.getViewModel()
                    val country = fragment.getViewModel().countries.get(item.itemId) as Country
                    viewModel.formState.update(country.alpha2, "country")
                    // Returning true tells PopupMenu the click was handled.
                    true
                }
            }
            else -> {
                return with(VeldezoRegisterFragment) {
                    val viewModel = fragment.getViewModel()
                    val gender = fragment.getViewModel().genders.get(item.itemId) as Gender
                    viewModel.formState.update(gender.name, "gender")
                    true
                }
            }
        }
    }
}
