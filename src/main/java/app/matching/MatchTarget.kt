package app.matching

/** A value a matcher compares against (any value, compared with equals). */
typealias MatchTarget = Any

/** A value a matcher is given to check (any value, compared with equals). */
typealias MatchCandidate = Any
