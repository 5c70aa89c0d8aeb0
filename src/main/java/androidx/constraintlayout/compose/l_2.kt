package androidx.constraintlayout.compose

/** Design-time information a constraint layout reports about its children (the layout's design info provider). */
fun interface l_2 {
    /** The design info of the layout at the given start position, as the tooling's JSON text. */
    fun getDesignInfo(startX: Int, startY: Int, args: String): String
}
