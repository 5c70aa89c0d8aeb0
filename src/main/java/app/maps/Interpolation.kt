package app.maps

import com.google.android.gms.maps.model.LatLng

/** The point [fraction] of the way from [from] to [to]. */
fun interpolate(from: LatLng, to: LatLng, fraction: Float): LatLng = LatLng(
    from.latitude + (to.latitude - from.latitude) * fraction,
    from.longitude + (to.longitude - from.longitude) * fraction,
)
