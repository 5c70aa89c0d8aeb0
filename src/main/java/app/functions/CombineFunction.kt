package app.functions

/** Turns the latest values of combined flows into the value emitted downstream. */
typealias CombineFunction = suspend (Array<Any?>) -> Any?
