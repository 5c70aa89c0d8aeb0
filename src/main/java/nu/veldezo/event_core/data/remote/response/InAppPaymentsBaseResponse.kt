package nu.veldezo.event_core.data.remote.response

/** The envelope every in-app payments answer comes in: the payload sits under "data". */
data class InAppPaymentsBaseResponse<T>(
    val data: T,
)
