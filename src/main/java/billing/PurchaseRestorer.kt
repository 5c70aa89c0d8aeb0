/*
 * Both methods delegate to the manager's purchase query; the second runs it on the IO dispatcher
 * and suspends until it finishes.
 */
package billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseRestorer(
    private val manager: BillingManager,
) {
    suspend fun restorePurchases() {
        manager.queryPurchases()
    }

    suspend fun restorePurchasesOnIo() {
        withContext(Dispatchers.IO) {
            manager.queryPurchases()
        }
    }
}
