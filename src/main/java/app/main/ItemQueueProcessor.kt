package app.main

import nu.veldezo.event_core.data.model.StartupState

/** What receives the resolved startup state. */
typealias ItemQueueProcessor = (StartupState) -> Unit
