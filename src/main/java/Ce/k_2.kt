package Ce

/** A one-argument function. */
typealias k_2 = (Any?) -> Any?
