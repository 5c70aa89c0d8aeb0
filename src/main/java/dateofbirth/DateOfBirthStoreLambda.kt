package dateofbirth

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.R

/** The edit profile screen's back stack entry, which holds the flow's shared view model (kind 3). */
class DateOfBirthStoreLambda(private val fragment: Fragment, private val kind: Int) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry =
        fragment.findNavController().getBackStackEntry(R.id.editProfileFragment)
}
