package callbacks

/** A callback of two values, under the name the callers use. */
typealias SuspendFunction22 = (Any?, Any?) -> Any?
