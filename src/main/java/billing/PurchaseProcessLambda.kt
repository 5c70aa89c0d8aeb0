/*
 * Runs the store follow-up for one purchase through the billing manager. Mode 1 consumes it, and
 * any other mode acknowledges it.
 */
package billing

import com.android.billingclient.api.Purchase

/**
 * Lambda to process purchase updates
 */
internal class PurchaseProcessLambda(val billingManager: BillingManager, val purchase: Purchase, val mode: Int) {
    suspend operator fun invoke() {
        when (mode) {
            1 -> billingManager.consumePurchase(purchase, 4)
            else -> billingManager.acknowledgePurchase(purchase, 4)
        }
    }
}
