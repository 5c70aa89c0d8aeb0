package app.sheet

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.R

/** Opens the screens and sheets a screen leads to, through the navigation of its fragment. */
class BottomSheetController(private val fragment: Fragment) {

    /** Opens the signed-in user's profile, to edit it. */
    fun navigate() = fragment.findNavController().navigate(R.id.editProfileFragment)

    fun navigate(directions: NavDirections) = fragment.findNavController().navigate(directions)

    /** Opens the bottom sheet that [content] picks (for example the weather forecast). */
    fun showBottomSheet(content: SheetContent.() -> Unit) = SheetContent(fragment).content()

    /** The bottom sheets a screen can open. */
    class SheetContent(private val fragment: Fragment) {
        /**
         * Opens the weather forecast of today, with the current conditions; [state] is the weather
         * the screen shows (the sheet loads its own forecast).
         */
        fun weather(@Suppress("UNUSED_PARAMETER") state: Any?) {
            val today = java.time.ZonedDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.DAYS)
            fragment.findNavController().navigate(
                R.id.action_open_weather_forecast,
                androidx.core.os.bundleOf(
                    "day" to today.format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                    "isNow" to true,
                ),
            )
        }
    }
}
