package channels

import io.ktor.utils.io.I_2
import kotlinx.coroutines.CompletableJob
import kotlinx.io.Buffer
import kotlinx.io.RawSource

/**
 * A byte channel read from a source: the bytes read ahead wait in [buffer]; [job] completes and
 * [closedToken] is set once the source is exhausted.
 */
class SourceChannel(val source: RawSource, val buffer: Buffer, val job: CompletableJob) {
    var closedToken: I_2? = null
}
