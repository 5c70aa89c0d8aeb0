/*
 * Forwards to a.c, which resolves the modifier's composed parts through composer.materialize.
 */
package b1

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Modifier materialization under this name. */
object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = a.c(composer, modifier)
}
