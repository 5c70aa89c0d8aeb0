package app.location

import app.repository.EventRepository

/** The events near the user, read and refreshed through [eventRepository]. */
class LocationSource(val eventRepository: EventRepository)
