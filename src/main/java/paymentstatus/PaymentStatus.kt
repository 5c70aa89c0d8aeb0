package paymentstatus

/** Where a chat shop purchase stands: started, done, failed, or waiting for the user to confirm an offline payment. */
enum class PaymentStatus {
    STARTED,
    SUCCESS,
    FAILURE,
    CONFIRM_OFFLINE,
}
