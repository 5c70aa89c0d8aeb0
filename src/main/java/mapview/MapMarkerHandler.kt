package mapview

import com.google.android.gms.maps.model.Marker

/** What a tap on a map marker's info window does. */
class MapMarkerHandler(val onMarkerClick: (Marker) -> Any?)
