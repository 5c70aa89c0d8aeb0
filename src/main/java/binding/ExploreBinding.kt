package binding

import nu.veldezo.event_core.databinding.FragmentExploreBinding
import nu.veldezo.event_core.feature.explore.ExploreFragment

/**
 * The explore screen's views as its callbacks reach them: the lists, the pull to refresh, and
 * [fragmentHelper], which ties the screen's own listeners to the views.
 */
class ExploreBinding(val views: FragmentExploreBinding) {

    val eventsRecycler get() = views.eventsList
    val featuredRecycler get() = views.featuredRecycler
    val raceRecycler get() = views.raceRecycler
    val liveRecycler get() = views.liveList
    val swipeRefresh get() = views.swipeRefresh

    /** Ties the screen's own listeners to the views. */
    val fragmentHelper = FragmentHelper(views)

    class FragmentHelper(private val views: FragmentExploreBinding) {
        /** Stops [fragment] from following the app bar's collapse (it enables the pull to refresh by it). */
        fun detach(fragment: ExploreFragment) {
            views.appBar.removeOnOffsetChangedListener(fragment)
        }
    }
}
