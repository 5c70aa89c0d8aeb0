/*
 * Builds store billing parameters for one product and publishes them into the view model's UI
 * state. For product type 0 no offer token is set. Any other type scans the pricing phases of
 * every subscription offer and uses the token of the offer whose phase has the smallest micros
 * price. The result replaces processedProductDetail as a TrackingUiState keyed by the product id.
 */
package app.plus.purchase

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.update

// Builds the billing flow params for a product and stores them in the UI state
internal class ProductPurchaseLambda(
    val productType: Int,
    val productDetails: ProductDetails,
    val viewModel: PurchaseViewModel,
) {
    suspend operator fun invoke() {
        val offerToken: String?

        when (productType) {
            0 -> {
                // One-time products get their offer token from their own offer details
                offerToken = null
            }

            else -> {
                // A subscription product without offer details ends the call here, so the UI state
                // is left untouched.
                val subscriptionOffers = productDetails.subscriptionOfferDetails ?: return
                // Pick the offer that has the cheapest pricing phase
                var lowestPriceToken = ""
                var lowestPrice = Long.MAX_VALUE
                for (offer in subscriptionOffers) {
                    for (pricingPhase in offer.pricingPhases.pricingPhaseList) {
                        // The strict comparison keeps the earlier offer on ties. For example, with
                        // phases of 0 micros in the first offer and 0 in the second, the first
                        // offer's token is used.
                        if (pricingPhase.priceAmountMicros < lowestPrice) {
                            lowestPrice = pricingPhase.priceAmountMicros
                            lowestPriceToken = offer.offerToken
                        }
                    }
                }
                offerToken = lowestPriceToken
            }
        }

        val billingFlowParams = BillingFlowParams.newBuilder().apply {
            setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder().apply {
                        setProductDetails(productDetails)
                        // The token is attached only when one was chosen, which is the non-zero
                        // product type path.
                        offerToken?.let { setOfferToken(it) }
                    }.build()
                )
            )
        }.build()

        // update reapplies the copy against the latest state, so fields other than the prepared
        // purchase are kept.
        viewModel._uiState.update { currentState ->
            currentState.copy(
                processedProductDetail = TrackingUiState(productDetails.productId, billingFlowParams)
            )
        }
    }
}
