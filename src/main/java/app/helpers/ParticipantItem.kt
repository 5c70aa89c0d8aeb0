package app.helpers

/** A crew member's roles on board: helm, navigator and pit; a setup step sets them. */
class ParticipantItem {
    var isHelm: Boolean = false
    var isNav: Boolean = false
    var isPit: Boolean = false
}
