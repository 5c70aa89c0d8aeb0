package remote

import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status

/** A generic class that contains data along with its status and error. */
data class Resource<T>(
    val status: Status,
    val data: T?,
    val error: NetworkError?,
    val message: String? = null,
)
