package app.listeners

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.model.LatLngBounds
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment
import app.util5.AppUtils
import adapters.RaceReplayPagerAdapter
import com.google.android.gms.maps.CameraUpdateFactory

/**
 * Size callback shared by two fragments; [kind] picks the behaviour:
 * 0 scrolls the replay pager to the page of the compared entry (participant) with the id in [argument],
 * any other value fits the map camera to the bounds in [argument].
 */
class ReplayFragmentCallback(
    val fragment: Fragment,
    val argument: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Both kinds cast every argument up front, so a caller passing the wrong types gets a
     * ClassCastException before anything moves.
     */
    override fun invoke(view: Any?, width: Any?, height: Any?) {
        when (kind) {
            0 -> {
                val replayFragment = fragment as RaceReplayFullScreenFragment
                val passingId = argument as Long?
                val viewPager = view as ViewPager2
                width as Int
                height as Int
                val currentList = (viewPager.adapter as RaceReplayPagerAdapter).tags
                // Linear search for the id among the pages' tags. If it is absent, or passingId is null,
                // index ends at -1, so the pager is asked for item -1.
                var index = 0
                val iterator = currentList.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    val id = iterator.next().toLongOrNull()
                    if (passingId != null && id == passingId) {
                        break
                    }
                    index++
                }
                viewPager.setCurrentItem(index)
            }
            else -> {
                val mapFragment = fragment as EventsFilterMapFragment
                val bounds = argument as LatLngBounds
                view as FragmentContainerView
                val intValue = width as Int
                val intValue2 = height as Int
                // Nothing happens while the map is still null. The padding is 24 dp converted to
                // pixels.
                mapFragment.googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, intValue, intValue2, AppUtils.dpToPx(24)))
            }
        }
    }
}
