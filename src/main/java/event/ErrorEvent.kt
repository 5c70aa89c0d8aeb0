package event

import app.network.Failure
import error.ErrorCode

/** A failure of the chat SDK's own steps, named by its [error] code. */
class ErrorEvent(val error: ErrorCode) : Failure(0, error.name)
