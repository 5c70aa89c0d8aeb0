package app.functions

/** One step of a running fold: the value so far and the next value give the new value. */
typealias StepFunction = suspend (Any?, Any?) -> Any?
