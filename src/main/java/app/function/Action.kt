package app.function

/** A transform applied to the value handed to it. */
typealias Action = (Any?) -> Any?
