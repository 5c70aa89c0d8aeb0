package state

/** A value shared between the screens that hold it, until replaced. */
class SharedState(@JvmField var value: Any? = null)
