package billing

import com.android.billingclient.api.Purchase
import nu.veldezo.event_core.data.remote.request.UpdatePaymentRequest

/** A purchase the store confirmed, with the payment update to report to the server. */
sealed class PurchaseResult(val purchase: Purchase, val request: UpdatePaymentRequest)

class PurchaseOneTimeProductResult(purchase: Purchase, request: UpdatePaymentRequest) : PurchaseResult(purchase, request)

class PurchaseSubscriptionProductResult(purchase: Purchase, request: UpdatePaymentRequest) : PurchaseResult(purchase, request)

/** A step of the purchase flow shown to the user. */
sealed interface PurchaseFlowResult
