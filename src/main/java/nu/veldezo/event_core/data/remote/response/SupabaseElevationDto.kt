package nu.veldezo.event_core.data.remote.response

import com.squareup.moshi.Json

/** A row of the Supabase races table: where the race's uploaded elevation document is stored. */
data class SupabaseElevationDto(
    @Json(name = "elevation_path") val elevationPath: String,
)
