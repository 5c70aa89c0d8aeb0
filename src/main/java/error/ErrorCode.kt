package error

/** Which step of the chat SDK failed. */
enum class ErrorCode {
    PUBLIC_IMAGE_ERROR,
}
