package app.storage

/** Remembers whether a storage operation failed with an I/O error since it was made. */
class IoErrorTracker {
    var hasError: Boolean = false
}
