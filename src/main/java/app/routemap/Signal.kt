package app.routemap

import app.live.LiveEvent

/** A one-off signal of the route map (the newsletter prompt is due), delivered to its observers once. */
typealias Signal = LiveEvent<Boolean>
