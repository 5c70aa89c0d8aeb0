package preconditions

/** The inline failure helpers under the name the lowered screens import them by. */
typealias InlineChecks = checks.InlineChecks
