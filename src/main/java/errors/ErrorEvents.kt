package errors

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import nu.veldezo.shared.data.model.NetworkError

/** Errors that screens report for the app to show, in the order they come. */
object ErrorEvents {
    private val flow = MutableSharedFlow<NetworkError>(extraBufferCapacity = 16)

    val errors: SharedFlow<NetworkError> = flow

    fun emit(error: NetworkError) {
        flow.tryEmit(error)
    }
}
