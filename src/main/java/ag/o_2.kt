package ag

import kotlinx.coroutines.Job

/** A coroutine that only scopes its children (coroutineScope, withContext): not itself an emitter. */
interface o_2 : Job
