package app.tracking.map

import app.click.ChartMarkerPoint

/** Where a participant is on the route, as a marker on the elevation chart. */
typealias ParticipantPosition = ChartMarkerPoint
