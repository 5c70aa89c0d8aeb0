/*
 * Builds the stored query parameters afresh on each call and suspends until the manager's billing
 * client returns product details for them.
 */
package billing

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

class ProductDetailsLoader(
    private val manager: BillingManager,
    private val params: QueryProductDetailsParams.Builder,
) {
    suspend fun loadProductDetails(): ProductDetailsResult {
        val billingClient = manager.billingClient

        return billingClient.queryProductDetails(params.build())
    }
}
