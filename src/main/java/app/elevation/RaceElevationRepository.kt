/*
 * Gets race elevation profiles from Supabase in two ways and stores them locally. One way
 * downloads a JSON file from authenticated storage through downloadDocument and decodes it in
 * downloadElevationData. The other reads the race from RaceDao and sends its route coordinates to
 * an edge function in fetchElevation. Results are kept in ElevationDao with a timestamp. Download
 * and decode failures end as a failed Result or an empty list.
 */
package app.elevation

import android.content.Context
import app.geojson.LineString
import app.geojson.Position
import app.data.query.RaceDao
import dao.ElevationDao
import app.list.model.ElevationCacheEntry
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.functions.functions
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.storage.Storage
import io.ktor.client.call.body
import java.util.concurrent.TimeUnit
import logging.Logger as AppLog
import nu.veldezo.event_core.data.remote.request.Coordinate
import nu.veldezo.event_core.data.remote.request.ElevationDataRequest
import nu.veldezo.event_core.data.remote.response.ElevationData
import nu.veldezo.event_core.data.remote.response.ElevationResponse
import nu.veldezo.event_core.data.model.Race

class RaceElevationRepository(
    private val supabaseDecode: SupabaseJson,
    private val supabase: SupabaseClient,
    internal val postgrest: Postgrest,
    private val storage: Storage,
    internal val raceElevationCacheDao: ElevationDao,
    private val raceDao: RaceDao,
    context: Context,
) {

    companion object {
        /**
         * 24 hours in milliseconds: 24 × 3,600,000 = 86,400,000.
         */
        internal val CACHE_DURATION_MS = TimeUnit.HOURS.toMillis(24)
    }

    // A failed download is passed on as is; only a decode problem falls back to an empty list.
    internal suspend fun downloadElevationData(bucket: String, path: String): Result<List<ElevationData>> {
        return downloadDocument(bucket, path)
            .map { bytes ->
                try {
                    // Bytes are read as UTF-8, and an exception from logging or decoding is caught
                    // here and becomes the empty list.
                    val json = bytes.toString(charset("UTF-8"))
                    AppLog.debug("Downloaded JSON: $json")
                    supabaseDecode.decodeListOf<ElevationData>(json)
                } catch (e: Exception) {
                    AppLog.error(e, "Failed to decode elevation data")
                    null
                } ?: emptyList()
            }
    }

    /**
     * Stamps the entry with the current wall-clock time, so its age can later be compared with a
     * duration such as CACHE_DURATION_MS.
     */
    internal suspend fun cacheElevationData(raceId: Long, elevationDataList: List<ElevationData>) {
        val elevationCacheEntry = ElevationCacheEntry(
            raceId = raceId,
            timestamp = System.currentTimeMillis(),
            elevationData = elevationDataList,
        )
        raceElevationCacheDao.cache(elevationCacheEntry)
    }

    internal suspend fun fetchElevation(raceId: Long): List<ElevationData> {
        // An unknown race id returns an empty list without any network call.
        val race = raceDao.getRaceById(raceId) ?: return emptyList()
        // Coordinates come from every LineString feature of the route, joined in feature order.
        // Other geometry types and a missing route add nothing, and an empty coordinate list is
        // still sent.
        val coordinates = race.latLngs().map { point ->
            Coordinate(point.latitude, point.longitude)
        }
        val request = ElevationDataRequest(raceId, coordinates)
        return try {
            // Any exception from the call, the body read or decoding is logged and gives an empty
            // list. A null decode or missing elevationData does too, so callers cannot tell a
            // failure from no data.
            val response = supabase.functions.invoke("fetch-elevation-data", request)
            val responseBody = response.body<String>()
            supabaseDecode.decodeFromString<ElevationResponse>(responseBody)?.elevationData ?: emptyList()
        } catch (e: Exception) {
            AppLog.exception(e)
            emptyList()
        }
    }

    suspend fun downloadDocument(bucket: String, path: String): Result<ByteArray> {
        return try {
            val data = storage.from(bucket).downloadAuthenticated(path)
            Result.success(data)
        } catch (e: Exception) {
            // Only the original message is carried into the failure; the original exception is not
            // attached.
            Result.failure(Exception("Error downloading document: ${e.message}"))
        }
    }
}

/** The points of the race's route line, in their order along the route. */
private fun Race.latLngs(): List<Position> =
    route?.features.orEmpty().flatMap { (it.geometry as? LineString)?.coordinates.orEmpty() }
