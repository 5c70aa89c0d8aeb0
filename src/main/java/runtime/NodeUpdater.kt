package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

/** The node updater step (Updater.set) under the name the lowered screens call it by. */
typealias NodeUpdater = Updaters

/** The composer's empty-slot marker under the name the lowered screens read it by. */
typealias ComposerConstants = ComposerCompanion

/** The composition locals at this point, in the call form the lowered screens use. */
fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
