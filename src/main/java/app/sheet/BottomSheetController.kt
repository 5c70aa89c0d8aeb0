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
}
