package Cd

/** String building as the lowered code calls it. */
object j_2 {
    /** The three texts joined. */
    @JvmStatic
    fun o(first: String?, second: String?, third: String?): String = "$first$second$third"
}
