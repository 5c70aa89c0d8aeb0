package runtime

import androidx.compose.runtime.Composer

/** changed(Double) under the name the lowered code calls it by. */
fun Composer.d(value: Double): Boolean = changed(value)
