package errors

import paymentfailure.PaymentFailureType

/** A failed chat shop payment and its reason. */
data class PaymentError(val type: PaymentFailureType)
