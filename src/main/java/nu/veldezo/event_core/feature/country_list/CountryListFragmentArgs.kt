package nu.veldezo.event_core.feature.country_list

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The country list's navigation arguments: the bundle the destination was opened with. */
class CountryListFragmentArgs(fragment: Fragment) {
    val arguments: Bundle? = fragment.arguments
}
