package app.network

/**
 * What a chat API call reports when it fails: the HTTP status (0 when no answer came) and the
 * server's message.
 */
open class Failure(val code: Int, val message: String?) {
    override fun toString() = "Failure($code, $message)"
}
