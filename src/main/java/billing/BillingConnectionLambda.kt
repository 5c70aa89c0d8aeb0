package billing

/**
 * Lambda that forwards a call to the billing client
 */
internal class BillingConnectionLambda(val billingManager: BillingManager) {
    /**
     * Returns whatever c() on the billing client returns.
     */
    suspend operator fun invoke() = billingManager.billingClient.c()
}
