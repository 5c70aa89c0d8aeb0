package platform

import androidx.compose.ui.platform.LocalGraphicsContext

/** The composition locals the lowered code reads. */
object CompositionLocals {
    val localGraphicsContext = LocalGraphicsContext
}
