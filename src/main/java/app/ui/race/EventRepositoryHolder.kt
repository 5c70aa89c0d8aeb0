package app.ui.race

import app.repository.EventRepository

/** Holds the event repository for code that has only a context to reach it by. */
object EventRepositoryHolder {
    lateinit var eventRepository: EventRepository
}
