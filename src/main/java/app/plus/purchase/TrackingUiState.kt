package app.plus.purchase

import com.android.billingclient.api.BillingFlowParams

/** The product being bought and the billing flow prepared for it. */
data class TrackingUiState(
    val productId: String,
    val billingFlowParams: BillingFlowParams,
) {
    /** The billing flow to launch for [productId]. */
    val flowParams: BillingFlowParams get() = billingFlowParams
}
