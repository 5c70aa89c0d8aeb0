/*
 * Produces values on demand for the explore fragment, with one fixed integer type per instance.
 * Type 0 builds and returns a w1_2.H result over the coordinator view. Every other type navigates
 * to DateDirections for the start of today and returns Unit to satisfy the () -> Any contract.
 */
package app.explore

import com.google.android.gms.internal.measurement.w1_2
import dates.DateFormats
import java.time.LocalDate
import java.time.ZoneId
import navigation.NavigationUtils
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.explore.ExploreFragment

class ExploreFragmentSupplier(
    val fragment: ExploreFragment,
    val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // requireContext throws if the fragment is detached, and the !! throws if
                // getDrawable returns null. The retry button text is cleared after construction.
                w1_2.H(
                    fragment.binding.coordinator,
                    fragment.requireContext().getDrawable(R.drawable.ic_social_likes)!!,
                    fragment.requireContext().getColor(R.color.colorGray),
                    fragment.getString(R.string.explore_nps_more_later_title),
                    ""
                ).apply {
                    setRetryButtonText("")
                }
            }

            else -> {
                val navController = fragment.sessionUser
                // Midnight of the current day in the device's default zone, which is then
                // converted with DateFormats and formatted with the given pattern.
                val time = LocalDate.now().atStartOfDay(ZoneId.systemDefault())
                val date = DateFormats.format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormats.toDate(time))
                NavigationUtils.navigate(navController, DateDirections(date))
                Unit
            }
        }
    }
}
