package session

/**
 * The chat SDK's session: the app user's API token, which the chat API client sends with each call,
 * and the device's push token. Both are set once known (the stored token at start, registration,
 * push registration).
 */
object SessionHolder {
    @Volatile
    var token: String? = null

    @Volatile
    var deviceToken: String = ""
}
