package app.click

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.search.RankingViewModel
import app.timetable.TimetableViewModel
import app.tracking.map.TrackingViewModel

/**
 * The screens' no-argument member references (`receiver::member`), picked by [dispatchId]: the
 * comparison screens' list actions and close, the map screens' ticker removal.
 */
class TrackingMapHandlerRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val dispatchId: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        when (dispatchId) {
            1 -> (receiver as RankingViewModel).onAddParticipants()
            2 -> (receiver as RankingViewModel).onFavoritesClicked()
            3 -> (receiver as RankingViewModel).loadMoreParticipants()
            5 -> (receiver as RankingViewModel).refreshResults()
            // the comparison screens' close(): back to the screen they were opened from
            4, 6, 14, 26 -> NavHostFragment.findNavController(receiver as Fragment).navigateUp()
            18, 19 -> (receiver as TimetableViewModel).removeTicker()
            21, 22 -> (receiver as TrackingViewModel).removeTicker()
            else -> throw IllegalArgumentException("no member reference $dispatchId")
        }
        return Unit
    }
}
