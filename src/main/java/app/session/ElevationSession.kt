package app.session

/** Holds the race whose elevation profile is shown; [session] moves to another race. */
class ElevationSession(val session: Session = Session()) {

    class Session {
        var raceId: Long = -1L
            private set

        fun update(raceId: Long) {
            this.raceId = raceId
        }
    }
}
