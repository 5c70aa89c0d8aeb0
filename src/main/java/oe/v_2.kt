package oe

/** The empty list, under its compiled name. */
object v_2 {
    @JvmField
    val a_2: List<Nothing> = emptyList()
}
