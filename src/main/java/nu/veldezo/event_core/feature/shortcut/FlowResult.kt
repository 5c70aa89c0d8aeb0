package nu.veldezo.event_core.feature.shortcut

import nu.veldezo.shared.data.model.NetworkError

/**
 * The state of a shortcut that is shown while it is fetched: [isLoading] while the server is asked,
 * [error] when the fetch failed, and [data], the shortcut as stored (it may be there in any state).
 */
data class FlowResult<T>(
    val data: T?,
    val isLoading: Boolean,
    val error: NetworkError?,
) {
    companion object {
        fun <T> loading(data: T? = null) = FlowResult(data, true, null)

        fun <T> success(data: T?) = FlowResult(data, false, null)

        fun <T> error(error: NetworkError, data: T? = null) = FlowResult(data, false, error)
    }
}
