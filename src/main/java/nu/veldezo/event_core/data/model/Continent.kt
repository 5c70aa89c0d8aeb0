package nu.veldezo.event_core.data.model

/**
 * The continents countries are grouped by; [key] is the value the API filters on.
 */
enum class Continent(val key: String) {
    AFRICA("africa"),
    ANTARCTICA("antarctica"),
    ASIA("asia"),
    EUROPE("europe"),
    NORTH_AMERICA("north_america"),
    OCEANIA("oceania"),
    SOUTH_AMERICA("south_america"),
}
