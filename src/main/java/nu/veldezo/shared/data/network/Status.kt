package nu.veldezo.shared.data.network

/**
 * Outcome of a request wrapped in a Resource.
 */
enum class Status {
    SUCCESS,
    ERROR,
}
