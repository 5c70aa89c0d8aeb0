/*
 * Handles two activity callbacks for the main screen. a() handles menu item selection and ignores
 * kind. c() takes one of two branches, fixed by kind at construction. With kind 1 the value is a
 * Boolean that can start push registration; with any other kind it is a result object whose code
 * decides how the update flow ends.
 */
package app.main

import android.app.Activity
import android.view.MenuItem
import com.google.android.gms.internal.measurement.c2_2
import com.google.firebase.messaging.FirebaseMessaging
import com.garvizo.close.channel.sdk.CloseChannelController
import androidx.navigation.NavGraph as E_2
import navigation.NavigationUtils
import nu.veldezo.event_core.feature.main.MainActivity
import push.CloseChannelRegistration
import app.veldezo.util.UiHelpers

class MainActivityMenuListener(
    private val activity: MainActivity,
    private val kind: Int,
) : J9.l_2, l.b_2<Any?> {
    /**
     * Always returns true. The lookup and the navController call below run for every item,
     * including the item with id 2131363583, which is handled first.
     */
    override fun a(item: MenuItem): Boolean {
        if (item.itemId == 2131363583) {
            NavigationUtils.navigateSafely(activity.navController, UiHelpers.createRange(7, 0L, 0L))
        } else {
            try {
                // Attempts to handle BottomNavigation menu item
                c2_2.u(item, activity.navController)
            } catch (e: Exception) {
                // An exception from the selection step is caught here so that the lookup below
                // still runs.
                tl.a.a.a(e)
            }
        }

        val itemId = item.itemId
        val bottomNavItem = activity.navController.e(itemId)

        // For a graph, the id passed on is read from X9.b_2.u(graph).h instead of the raw item id.
        if (bottomNavItem is E_2) {
            // Pop back to the start destination of the selected graph
            activity.navController.q(
                X9.b_2.u(
                    bottomNavItem
                ).h, false
            )
        } else {
            // Move to the selected item
            activity.navController.q(itemId, false)
        }
        return true
    }

    override fun c(value: Any?) {
        when (kind) {
            1 -> {
                // The cast requires a non-null Boolean, and false leaves push registration
                // untouched.
                val allowed = value as Boolean
                if (allowed) {
                    val viewModel = activity.mainViewModel
                    val controller = CloseChannelController.getInstance(viewModel.application)
                    try {
                        FirebaseMessaging.c().e().b(CloseChannelRegistration(viewModel, controller))
                    } catch (e: IllegalStateException) {
                        val logger = tl.a.a
                        logger.i(e)
                        logger.c("Please setup firebase first, before you can register push")
                    }
                }
            }
            else -> {
                val result = value as l.a
                // Codes other than Activity.RESULT_OK (-1) and RESULT_CANCELED (0) get the failure
                // message.
                when (result.a) {
                    Activity.RESULT_OK -> {
                        tl.a.a.h("Update flow completed!")
                    }
                    Activity.RESULT_CANCELED -> {
                        tl.a.a.h("User cancelled Update flow!")

                        // A cancelled flow closes the activity only when appUpdateMode is 1.
                        if (activity.appUpdateMode == 1) {
                            activity.finish()
                        }
                    }
                    else -> {
                        tl.a.a.h("Update flow failed with resultCode:${result.a}")
                    }
                }
            }

        }
    }
}
