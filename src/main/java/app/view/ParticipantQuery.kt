package app.view

/** Turns the latest values of four combined flows into the value emitted downstream. */
typealias ParticipantQuery = suspend (Any?, Any?, Any?, Any?) -> Any?
