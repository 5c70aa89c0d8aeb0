package enums

/**
 * Where a queued chat job is: waiting, picked up by a worker, or ready to run. The database
 * stores the name.
 */
enum class QueueItemStatus {
    NEW,
    READY,
    PROCESSING,
}
