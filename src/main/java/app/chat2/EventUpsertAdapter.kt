package app.chat2

import android.database.sqlite.SQLiteConstraintException

/**
 * Room's upsert pair: an insert that aborts on a key clash, and the update that is run instead when
 * it does. [kind] is the merged-class index its callers give.
 */
class EventUpsertAdapter(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @JvmField val insertAdapter: Any,
    @JvmField val updateAdapter: Any,
) {
    companion object {
        /** Rethrows [exception] unless it reports a UNIQUE or PRIMARY KEY clash. */
        @JvmStatic
        fun checkUniqueConstraint(exception: SQLiteConstraintException) {
            val message = exception.message ?: throw exception
            if (!message.contains("unique", ignoreCase = true) && !message.contains("2067") && !message.contains("1555")) {
                throw exception
            }
        }
    }
}
