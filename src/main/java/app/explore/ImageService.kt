package app.explore

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** From the explore screen to a race's timetable (destination timetableFragment, argument raceId). */
data class ImageService(val raceId: Long) : NavDirections {
    override val actionId: Int get() = R.id.timetableFragment

    override val arguments: Bundle get() = Bundle().apply { putLong("raceId", raceId) }
}
