/*
 * Opens a popup menu from a click. Both kinds hide the keyboard and show the menu given at
 * construction. They differ only in the analytics event they log: nationality for kind 0, gender
 * for any other kind.
 */
package register.listeners

import android.view.View
import android.widget.PopupMenu
import client.plugin.AnalyticsEvent
import app.util5.AppUtils
import nu.veldezo.sportid.register.VeldezoRegisterFragment

class RegisterMenuOpener(val fragment: VeldezoRegisterFragment, val menu: PopupMenu, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                with(VeldezoRegisterFragment) {
                    fragment.getAnalytics()
                        .logEvent(AnalyticsEvent("registration_click_nationality"))
                    // view!! throws if onClick receives null.
                    AppUtils.hideKeyboard(fragment, view!!)
                    menu.show()
                }
            }
            else -> {
                with(VeldezoRegisterFragment) {
                    fragment.getAnalytics().logEvent(AnalyticsEvent("registration_click_gender"))
                    AppUtils.hideKeyboard(fragment, view!!)
                    menu.show()
                }
            }
        }
    }
}
