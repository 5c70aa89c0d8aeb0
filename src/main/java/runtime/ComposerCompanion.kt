package runtime

import androidx.compose.runtime.Composer

/** The composer's marker for a slot that holds nothing yet (Composer.Empty). */
object ComposerCompanion {
    @JvmField val empty: Any = Composer.Empty
    @JvmField val EMPTY: Any = Composer.Empty
}
