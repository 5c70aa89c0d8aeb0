package theme

import androidx.compose.material.U1_2

/** The theme's locals under the names the lowered screens read them by. */
object ThemeLocals {
    /** Material's typography (wrapped, as U1_2.b). */
    @JvmField val typography = U1_2.b
}
