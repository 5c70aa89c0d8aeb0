package q0

import androidx.compose.ui.Modifier
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/** A modifier node with work pending while it is attached; pending completes when the work is done. */
open class B_2 : Modifier.Node() {
    val pending: CompletableJob = Job()

    override fun onDetach() {
        pending.complete()
    }
}
