package app.chat.coroutine

import androidx.core.os.bundleOf
import app.helpers.SharedHelpers
import app.list.model.ProductInfo
import app.plus.purchase.PurchaseViewModel
import app.search.RankingViewModel
import java.time.ZonedDateTime
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.SearchWidgetState
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import nu.veldezo.event_core.feature.weather.WeatherForecastOption
import nu.veldezo.event_core.feature.weather.WeatherForecastSport
import replay.RaceReplayViewModel
import weather.detail.WeatherDetailViewModel

/**
 * One adapter serves many callbacks, picked by dispatchId. Each branch casts receiver and p1 to
 * fixed types, so pairing an id with the wrong receiver or argument throws ClassCastException.
 */
class FunctionRefAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val dispatchId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Each branch calls the referenced member on the receiver; the fragment factory returns the
     * new page, the others Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (dispatchId) {
            4 -> {
                val shortcut = p1 as ListShortcut
                val self = receiver as ParticipantDetailAfterFragment
                val link = shortcut.url
                // A shortcut without a url is ignored.
                if (link != null) SharedHelpers.openLink(self, link)
                return Unit
            }
            5 -> {
                val shortcut = p1 as ListShortcut
                val self = receiver as ParticipantDetailBeforeFragment
                val link = shortcut.url
                if (link != null) SharedHelpers.openLink(self, link)
                return Unit
            }
            6 -> {
                val shortcut = p1 as ListShortcut
                val self = receiver as ParticipantDetailDuringFragment
                val link = shortcut.url
                if (link != null) SharedHelpers.openLink(self, link)
                return Unit
            }
            7 -> {
                (receiver as RankingViewModel).updateSearchWidgetState(p1 as SearchWidgetState)
                return Unit
            }
            8 -> {
                (receiver as RankingViewModel).onParticipantSelected((p1 as Number).toLong())
                return Unit
            }
            9 -> {
                (receiver as RankingViewModel).onRankingClicked((p1 as Number).toLong())
                return Unit
            }
            10 -> {
                (receiver as RankingViewModel).onQueryChange(p1 as String?)
                return Unit
            }
            15 -> {
                (receiver as RaceReplayViewModel).updateLineGraphSelectedOption((p1 as Number).toInt())
                return Unit
            }
            16 -> {
                (receiver as RaceReplayViewModel).onMarkerIndexUpdate(p1 as Double?)
                return Unit
            }
            19 -> {
                (receiver as WeatherDetailViewModel).updateSelectedPerformanceForecastSport(p1 as WeatherForecastSport)
                return Unit
            }
            20 -> {
                (receiver as WeatherDetailViewModel).updateHourlyForecastSelection(p1 as WeatherForecastOption)
                return Unit
            }
            21 -> {
                (receiver as WeatherDetailViewModel).updateSelectedDay(p1 as ZonedDateTime)
                return Unit
            }
            22 -> {
                (receiver as PurchaseViewModel).onPurchaseOptionSelected(p1 as ProductInfo)
                return Unit
            }
            23 -> {
                (receiver as PurchaseViewModel).togglePurchaseOptionsBottomSheetVisibility(p1 as Boolean)
                return Unit
            }
            else -> {
                val isLastPage = p1 as Boolean
                // Each call returns a new fragment whose arguments carry isLastPage under
                // "extra_is_last_page".
                return ProfileSetupImageFragment().apply {
                    arguments = bundleOf(Pair("extra_is_last_page", isLastPage))
                }
            }
        }
    }
}
