package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The empty modifier and modifier materialization under these names. */
object Modifiers {
    @JvmField val empty: Modifier = Modifier

    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = b1.a.c(composer, modifier)
}

/** Modifier materialization under this name. */
object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = b1.a.c(composer, modifier)
}
