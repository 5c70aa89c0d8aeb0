package backhandler

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner

/** The composition local that provides the back dispatcher owner. */
object BackHandlerLocals {
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner
}
