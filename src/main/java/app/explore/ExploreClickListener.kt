package app.explore

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import navigation.NavigationUtils
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.explore.ExploreFragment

/** The explore screen's buttons, by [kind]: 1 is the following button, which opens the people the user follows. */
class ExploreClickListener(private val fragment: ExploreFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> NavigationUtils.navigate(fragment.sessionUser, ActionOnlyNavDirections(R.id.startListFriendsFragment))
        }
    }
}
