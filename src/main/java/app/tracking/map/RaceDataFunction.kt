/*
 * Works as one callable that runs one of seven mappings, chosen by selector. Each mapping casts
 * its loosely typed input. Selectors 0, 1 and 3 turn a race id into the race, its participants or
 * its live passings. Selector 2 turns a triple into an empty-state flag, and selector 4 turns
 * participants plus tracking data into passing info for each participant. Selector 5 builds the
 * pager's item list. Any other selector turns a race id into the POIs that have no race id.
 * Selectors 0 and 5 also change view-model state besides returning a result.
 */
package app.tracking.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.list.model.RouteLoaded
import app.profile.country.SelectorFilter
import app.registry.SharedRegistry
import kotlin.jvm.functions.Function1 as Callback
import com.google.android.gms.maps.model.LatLng
import coroutines.CoroutineLauncher
import app.timetable.ElevationUiState
import livedata.LiveDataDelays
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.global.Feature
import passings.PassingDetails
import tuples.Quadruple

/**
 * Derives the tracking screen's data from the [TrackingViewModel] inputs; [selector] picks the mapping.
 */

internal class RaceDataFunction(
    private val viewModel: TrackingViewModel,
    private val selector: Int,
) : Callback<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (selector) {
        // Changing race clears the focused POI, the permissions and the drawable cache, so no
        // state from the previous race remains. A raceId that is not a Long throws
        // ClassCastException.
        0 -> p1.let { raceId ->
            viewModel.focusPoi(null)
            CoroutineLauncher.launch(viewModel.viewModelScope, null, null, LoadRaceDataBlock(viewModel, raceId as Long, null, 1), 3)
            viewModel.trackingPermissions.value = emptyList()
            viewModel.drawableCache.clear()
            // The elevation refresh runs only when the ELEVATION feature is enabled.
            Feature.ELEVATION.applyIfEnabled { viewModel.refreshRaceElevation(raceId) }
            viewModel.raceRepository.getRace(raceId as Long)
        }

        1 -> p1.let { raceId ->
            viewModel.participantsRepository.getRaceParticipants(raceId as Long)
        }

        // The flag is true only when the list is loaded and empty, the race is not RouteLoaded,
        // and terms is exactly false. A null list or a null terms value gives false.
        2 -> (p1 as Triple<*, *, *>).let { (participants, race, terms) ->
            val p = participants as List<*>?
            if (p != null && p.isEmpty() && race !is RouteLoaded && terms == false) {
                // Only the true case goes through LiveDataDelays.delayed with 250L. The false case
                // is returned at once.
                LiveDataDelays.delayed(MutableLiveData(true), viewModel.viewModelScope, 250L)
            } else {
                MutableLiveData(false)
            }
        }

        3 -> p1.let { raceId ->
            viewModel.livePassingRepository.getLivePassingForRace(raceId as Long)
        }

        4 -> (p1 as Pair<*, *>).let { (participants, trackingData) ->
            val p = participants as List<Participant>? ?: emptyList()
            // A null participants list or tracking data becomes an empty list, so the result has
            // exactly one entry per participant.
            val t = (trackingData as TrackingData?)?.passings ?: emptyList()
            // For each participant, the last matching passing in list order is used.
            p.map { participant: Participant ->
                val passing = t.lastOrNull { it.participant.id == participant.id }
                val loop = passing?.let { passing ->
                    val raceLoops = (viewModel.raceIdLive.value as Race?)?.loops ?: emptyList()
                    PassingDetails(passing)
                    if (raceLoops.isNotEmpty()) {
                        // This picks the loop that was passed. With loops [A, B, C], passing
                        // B gives B. An unknown checkpoint gives -1, which is raised to 0, the
                        // first loop.
                        val index = raceLoops.indexOfFirst { loop -> loop.id == passing.checkpoint.id }
                        raceLoops[(index).coerceIn(0, raceLoops.lastIndex)]
                    } else {
                        null
                    }
                }

                // A participant with no passing, or a race without loops, gets isFinished false
                // and estimatedDistance 0.0. Position is always left null here.
                ParticipantPassingInfo(
                    participant = participant,
                    position = null,
                    isFinished = loop?.isFinish ?: false,
                    estimatedDistance = loop?.distance ?: 0.0
                )
            }
        }

        5 -> p1.let { raw ->
            val (participantPassingInfo, shouldFollow, elevationData, participantPosition) = raw as Quadruple<List<ParticipantPassingInfo>?, Boolean?, ElevationUiState?, List<LatLng?>?>
            val list = mutableListOf<TrackingMapBase>()
            // Participant rows come first, ordered by SelectorFilter(18). A null list adds no
            // rows.
            participantPassingInfo?.sortedWith(SelectorFilter(18))?.forEach { item ->
                list.add(ParticipantItem(data = item))
            }

            SharedRegistry.sharedLock.debug("participantPosition = $participantPosition")
            // The elevation item is added last and only while following. With three participants
            // it lands on page 3. followState below ignores shouldFollow and looks only at whether
            // points exist.
            if (shouldFollow == true && elevationData != null) {
                val elevation = elevationData.elevationPoints
                if (elevation?.isNotEmpty() == true) {
                    list.add(
                        ElevationItem(
                            elevationData = elevation,
                            participantPositions = participantPosition ?: emptyList()
                        )
                    )
                }
            }

            // Flag whether elevation data is available
            viewModel.followState.value = (elevationData != null && elevationData.elevationPoints?.isNotEmpty() == true)
            list
        }

        else -> viewModel.raceRepository.getPoiCache(p1 as Long).map { it?.filter { it.raceId == null } }
    }
}
