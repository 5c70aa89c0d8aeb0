package androidx.compose.material3

/** The size (dp) of an empty state's icon. */
object h0_2 {
    @JvmField
    val a: Float = 48f
}
