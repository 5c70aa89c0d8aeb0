package app.repository

/** Which remote step a participant or notification task runs. */
enum class FollowUIHelper {
    SYNC_DEFAULT,
    SYNC_DOWNLOAD,
    SYNC_FLAGS,
    SYNC_LOCATION,
    SYNC_STATS,
    SYNC_SPLITS,
}
