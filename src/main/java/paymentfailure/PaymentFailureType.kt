package paymentfailure

/** Why a chat shop payment failed; each shows its own message. */
enum class PaymentFailureType {
    SESSION_CREATION_FAILED,
    SESSION_EXPIRED,
    SESSION_UNAVAILABLE,
    CANCELLED,
    ERROR,
    PENDING,
    REFUSED,
    PAYMENT_METHOD_UNSUPPORTED,
    PAYMENT_OPTION_UNSUPPORTED,
}
