/*
 * Reports a completed store purchase to the payment backend and waits for the backend to resolve
 * it. While the backend reports PENDING, the manager's flow is true and the status is polled by
 * purchase token. Once the status changes, the purchase is acknowledged through the manager. A
 * VALID status sends true on resultChannel. Any other status is tracked as a failure and sends
 * true on purchaseChannel. Exceptions are caught, logged and tracked as payment failures, so
 * neither method throws to its caller.
 */
package billing

import client.plugin.AnalyticsEvent
import com.android.billingclient.api.Purchase
import event.state.EventState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.registry.SharedRegistry
import nu.veldezo.event_core.data.remote.request.UpdatePaymentRequest
import nu.veldezo.event_core.data.remote.response.InAppPaymentResponseStatus
import scope.LaunchContext
import tracking.AnalyticsParams

class PurchaseProcessor(
    private val manager: BillingManager,
    private val paymentRequest: UpdatePaymentRequest,
    private val purchase: Purchase,
    private val productId: String,
) {
    /**
     * Each poll round waits 10 s before querying and another 5 s if the result is still pending. A
     * first pending result comes at 10 s, and the second query runs at 25 s.
     */
    suspend fun processOneTime() {
        val billingFlow = manager.flow
        val paymentService = manager.paymentService
        val analyticsTracker = manager.analytics

        try {
            SharedRegistry.logger.debug("Processing purchase for one time event ${EventState.getEventId()}")
            paymentService.updatePayment(paymentRequest)

            // Set only after updatePayment returns, so a failing update leaves the flow untouched
            // and goes straight to the catch block.
            billingFlow.value = true

            // Poll the backend until the purchase is no longer pending
            var status = InAppPaymentResponseStatus.PENDING
            while (status == InAppPaymentResponseStatus.PENDING) {
                SharedRegistry.logger.debug("Verifying purchase for one time event ${EventState.getEventId()}")

                delay(10000)

                val paymentStatusResponse =
                    paymentService.getPaymentStatus(purchase.purchaseToken).data

                SharedRegistry.logger.debug("Result of verifying purchase for one time event ${EventState.getEventId()}: ${paymentStatusResponse.status}")

                status = paymentStatusResponse.status

                if (status == InAppPaymentResponseStatus.PENDING) {
                    delay(5000)
                }
            }

            billingFlow.value = false

            // Acknowledgement is awaited before either channel is sent to, so receivers hear the
            // result only after it finishes; if it throws, the catch block handles it instead.
            withContext(Dispatchers.IO) {
                manager.acknowledgePurchaseIfNeeded(purchase)
            }

            // Every settled status other than VALID, not just an explicit failure, is treated as a
            // failed payment.
            when (status){
                InAppPaymentResponseStatus.VALID -> {
                    analyticsTracker.sender.log(
                        AnalyticsEvent("tracx_plus_payment_result_success", AnalyticsParams(productId, 1))
                    )
                    manager.resultChannel.send(true)
                }
                else -> {
                    analyticsTracker.trackPaymentFailure(productId)
                    manager.purchaseChannel.send(true)
                }
            }

        } catch (e: Throwable) {
            SharedRegistry.logger.error("Error on buying one time event ${EventState.getEventId()}: $e")
            analyticsTracker.trackPaymentFailure(productId)
            // Acknowledgement is launched in a new detached IO scope, so this handler does not
            // wait for it and does not see its errors.
            CoroutineScope(Dispatchers.IO).launch(LaunchContext(null)) {
                manager.acknowledgePurchaseIfNeeded(purchase)
            }
            manager.pendingTokens.remove(purchase.orderId)
        }
    }

    /**
     * Unlike processOneTime, this polls immediately and pauses 5 s only between pending results.
     */
    suspend fun subscribeUnlimited() {
        val billingFlow = manager.flow
        val paymentService = manager.paymentService

        try {
            paymentService.updatePayment(paymentRequest)

            billingFlow.value = true

            // Poll the backend until the subscription is no longer pending
            var status = InAppPaymentResponseStatus.PENDING
            while (status == InAppPaymentResponseStatus.PENDING) {
                val paymentStatusResponse =
                    paymentService.getPaymentStatus(purchase.purchaseToken).data

                status = paymentStatusResponse.status

                if (status == InAppPaymentResponseStatus.PENDING) {
                    delay(5000)
                }
            }

            billingFlow.value = false

            // Launched without waiting, so the channel send below can happen before
            // acknowledgement completes, and errors from it escape this try block.
            CoroutineScope(Dispatchers.IO).launch(LaunchContext(null)) {
                manager.acknowledgePurchaseIfNeeded(purchase)
            }

            when (status) {
                InAppPaymentResponseStatus.VALID -> {
                    manager.resultChannel.send(true)
                }
                else -> {
                    manager.analytics.trackPaymentFailure(productId)
                    manager.purchaseChannel.send(true)
                }
            }
        } catch (e: Throwable) {
            // This handler neither acknowledges the purchase nor touches pendingTokens, unlike the
            // one-time path.
            SharedRegistry.logger.error("Error on subscribing unlimited events: $e")
            manager.analytics.trackPaymentFailure(productId)
        }
    }
}
