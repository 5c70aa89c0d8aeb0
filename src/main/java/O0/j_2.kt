package O0

import androidx.compose.runtime.Composer

/** The composer's marker for a slot that holds nothing yet. */
object j_2 {
    @JvmField
    val a: Any = Composer.Empty
}
