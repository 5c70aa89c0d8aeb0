package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * The kind of live overlay the selfie camera puts on a photo.
 */
enum class DynamicOverlayType {
    @Json(name = "tracx")
    TRACX,

    @Json(name = "juichmoment")
    JUICHMOMENT;

    /** What the selfie overlay of this type shows. */
    val data: DynamicOverlayData
        get() = DynamicOverlayData(this)
}
