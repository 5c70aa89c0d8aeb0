package b1

import androidx.compose.ui.Modifier

/** The empty modifier. */
object n_2 {
    @JvmField
    val b: Modifier = Modifier
}
