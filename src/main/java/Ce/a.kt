package Ce

/** A function without arguments. */
typealias a = () -> Any?
