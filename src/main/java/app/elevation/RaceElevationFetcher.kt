package app.elevation

import androidx.lifecycle.LiveData as J_2
import androidx.lifecycle.MutableLiveData as M_2

import chat.ChatRepository
import chat.ParticipantStatus

import kotlinx.coroutines.delay

import nu.veldezo.event_core.data.remote.response.ElevationData
import nu.veldezo.event_core.data.remote.response.SupabaseElevationDto

import unit.PackedValue

internal suspend fun RaceElevationRepository.fetchRaceElevation(raceId: Long): List<ElevationData> {
    // Check cache for elevation data
    raceElevationCacheDao.getElevation(raceId)?.let {
        // Only entries younger than CACHE_DURATION_MS count; older ones fall through to a fresh
        // load.
        if (System.currentTimeMillis() - it.timestamp < RaceElevationRepository.CACHE_DURATION_MS) {
            return it.elevationData
        }
    }

    return try {
        // Check for already-uploaded elevation data
        val elevationPath = postgrest["races"].select {
            filter { eq("id", raceId) }
        }.decodeList<SupabaseElevationDto>().first().elevationPath
        // A failed download throws, so the fallback below is
        // tried.
        val elevationPoints = downloadElevationData("races", elevationPath).getOrThrow()
        if (elevationPoints.isNotEmpty()) cacheElevationData(raceId, elevationPoints)
        elevationPoints
    } catch (e: Exception) {
        // If the uploaded elevation data can't be loaded, make a request to get it
        val elevationPoints = fetchElevation(raceId)
        // Empty results are never cached, so the next call tries again.
        if (elevationPoints.isNotEmpty()) cacheElevationData(raceId, elevationPoints)
        elevationPoints
    }
}

internal suspend fun ChatRepository.animateCamera(status: ParticipantStatus, target: PackedValue) {
    animatable.animateTo(target, status.animationSpec)
}

// Waits for the given time, then passes the source's current value on
internal suspend fun <T> M_2<T>.updateAfterDelay(delayMillis: Long, source: J_2<T>) {
    delay(delayMillis)
    value = source.value
}
