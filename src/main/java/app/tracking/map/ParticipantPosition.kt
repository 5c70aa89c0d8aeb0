package app.tracking.map

import com.google.android.gms.maps.model.LatLng

/** Where a participant is on the route, as a marker on the elevation chart; null while unknown. */
typealias ParticipantPosition = LatLng?
