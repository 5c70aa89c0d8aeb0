package refs

/** The last value a collector saw. */
class ValueRef {
    var value: Any? = null
}
