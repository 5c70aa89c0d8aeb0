/*
 * Serves as one click listener for many views: id picks the action, and target is cast to the type
 * that action needs. Id 0 toggles a checkable image, 1 hides a sliding panel and 2 runs a
 * no-argument function. Ids 3, 6 and 9 and any unlisted id navigate up from a fragment's
 * controller. Id 4 invokes a view holder's listener, 5 goes to saved events through navigateSafe,
 * 7 passes a fixed id and the controller to N1.r, and 8 cancels a camera request holder. A target
 * of the wrong type throws ClassCastException at click time.
 */
package app.listener

import android.view.View
import app.ads.CameraRequestHolder
import app.dispatch2.EventViewHolder
import com.google.android.gms.internal.measurement.N1
import navigation.BottomSheetController
import nu.veldezo.event_core.feature.followers.FollowersFragment
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment
import nu.veldezo.event_core.feature.notifications.NotificationsFragment
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.shared.components.CheckableImageView
import nu.veldezo.shared.components.VeldezoInput
import navigation.navigateSafe
import ui.SavedEventsDirection

class ClickDispatcher(val id: Int, val target: Any?) : View.OnClickListener {

    override fun onClick(view: View) {

        when (id) {
            0 -> {
                target as CheckableImageView
                val checkedStateSet = CheckableImageView.CHECKED_STATE_SET
                target.toggle()
            }
            1 -> {
                target as SlidingPanel
                target.hide()
            }
            2 -> {
                // This cast checks only that the target is a no-argument function; its return type
                // is not checked.
                target as () -> Unit
                val flags = VeldezoInput.DEFAULT_FLAGS
                target()
            }
            3 -> {
                target as FollowersFragment
                val previousBackStackEntry = target.navController
                previousBackStackEntry.navigateUp()
            }
            4 -> {
                target as EventViewHolder
                target.listener.invoke()
            }
            5 -> {
                target as SavedEventsFragment
                val navController = target.navController
                navigateSafe(navController, SavedEventsDirection())
            }
            6 -> {
                target as ImageOverlayFragment
                val previousBackStackEntry = target.navController
                previousBackStackEntry.navigateUp()
            }
            7 -> {
                target as SelfieCreateProfileBottomSheetFragment
                val navController =
                    target.navController
                N1.r(2131361975, navController)
            }
            8 -> {
                target as CameraRequestHolder
                target.cancel()
            }
            9 -> {
                target as SettingsFragment
                val value = target.navController
                value.navigateUp()
            }
            else -> {
                // Every id outside 0 to 9 lands here, so the target must then be a
                // NotificationsFragment.
                target as NotificationsFragment
                val value = target.navController
                value.navigateUp()
            }
        }
    }
}
