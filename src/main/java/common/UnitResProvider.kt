package common

/** A unit whose symbol is a string resource. */
interface UnitResProvider {
    val unitResId: Int
}
