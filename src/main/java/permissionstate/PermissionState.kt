package permissionstate

/** What the chat asks of the app user's location permission; REQUEST asks for it again when not granted. */
enum class PermissionState {
    REQUEST,
}
