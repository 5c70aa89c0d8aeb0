package app.maps

/** The Google map the screens draw on, under the name they import it by. */
typealias MapHandle = com.google.android.gms.maps.GoogleMap
