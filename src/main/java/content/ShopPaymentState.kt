package content

import errors.PaymentError
import paymentstatus.PaymentStatus

/** The state of a chat shop purchase; failure says why when it failed. */
data class ShopPaymentState(val status: PaymentStatus, val failure: PaymentError?)
